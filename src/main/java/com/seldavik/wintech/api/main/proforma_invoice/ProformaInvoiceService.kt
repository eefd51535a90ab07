package com.seldavik.wintech.api.main.proforma_invoice

/**
 * The proforma-invoice part of the server's API. No call of it is made yet.
 */
interface ProformaInvoiceService
