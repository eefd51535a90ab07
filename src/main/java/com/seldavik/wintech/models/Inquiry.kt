package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// Columns carry the inquiry_ prefix so that a join with customer keeps every column name apart.
@Entity(tableName = "inquiry")
data class Inquiry(
    @PrimaryKey @ColumnInfo(name = "inquiry_id") val id: Long,
    @ColumnInfo(name = "inquiry_customer_id") val customerId: Long?,
    @ColumnInfo(name = "inquiry_category_id") val categoryId: Long?,
    @ColumnInfo(name = "inquiry_title") val title: String?,
    @ColumnInfo(name = "inquiry_description") val description: String?,
    @ColumnInfo(name = "inquiry_status") val status: String?,
    @ColumnInfo(name = "inquiry_status_text") val statusText: String?,
    @ColumnInfo(name = "inquiry_assigned_to") val assignedTo: Long?,
    @ColumnInfo(name = "inquiry_followup_date") val followupDate: String?,
    @ColumnInfo(name = "inquiry_created_at") val createdAt: String?
)
