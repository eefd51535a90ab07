package com.seldavik.wintech.persistance.proforma_invoice

import androidx.room.Dao

// No proforma-invoice table is read or written yet.
@Dao
interface ProformaInvoiceDao
