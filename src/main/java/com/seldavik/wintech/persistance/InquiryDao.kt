/*
 * Reads inquiries with their customer through a caller-built query, and inserts, updates and
 * deletes single inquiries.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.seldavik.wintech.models.Inquiry
import com.seldavik.wintech.models.InquiryDataWithCustomerInfo

@Dao
interface InquiryDao {

    // The caller's query selects inquiry joined with customer; see InquiryDataWithCustomerInfo.
    @RawQuery
    suspend fun getInquiryListWithCustomerInfo(query: SupportSQLiteQuery): List<InquiryDataWithCustomerInfo>

    /**
     * REPLACE overwrites an inquiry with the same inquiry_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInquiry(inquiry: Inquiry)

    /**
     * Matches by inquiry_id. If no row has that id, nothing changes and no error is raised.
     */
    @Update
    suspend fun update(inquiry: Inquiry)

    /**
     * Deletes at most one row, because inquiry_id is the primary key.
     */
    @Query("DELETE FROM inquiry WHERE inquiry_id = :inquiryId")
    suspend fun removeInquiry(inquiryId: Int)
}
