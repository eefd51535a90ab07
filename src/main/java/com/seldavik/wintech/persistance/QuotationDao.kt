package com.seldavik.wintech.persistance

import androidx.room.Dao

// No quotation table is read or written yet.
@Dao
interface QuotationDao
