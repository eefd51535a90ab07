/*
 * Stores, edits, deletes and lists terms-and-conditions lines, either all of them or those in one
 * group.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.seldavik.wintech.models.TermsAndConditions

@Dao
interface TermsAndConditionsDao {

    /**
     * REPLACE overwrites lines with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TermsAndConditions>)

    /**
     * Upserts a single line by id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTerms(terms: TermsAndConditions)

    /**
     * Matches by id. If no row has that id, nothing changes.
     */
    @Update
    suspend fun updateTerms(terms: TermsAndConditions)

    /**
     * Deletes at most one row, since id is the primary key.
     */
    @Query("DELETE FROM terms_and_conditions WHERE id = :termId")
    suspend fun removeTermsAndCondition(termId: Long)

    /**
     * An empty ids list deletes nothing.
     */
    @Query("DELETE FROM terms_and_conditions WHERE id IN (:ids)")
    suspend fun removeTermByIdList(ids: List<Long>)

    /**
     * Ordered by id.
     */
    @Query("SELECT * FROM terms_and_conditions ORDER BY id")
    suspend fun getTermsAndConditionsData(): List<TermsAndConditions>

    /**
     * Exact, case-sensitive match on terms_group. An unknown group returns an empty list.
     */
    @Query("SELECT * FROM terms_and_conditions WHERE terms_group = :group ORDER BY id")
    suspend fun getTermsByGroup(group: String): List<TermsAndConditions>

    /**
     * Runs the same query as getTermsAndConditionsData.
     */
    @Query("SELECT * FROM terms_and_conditions ORDER BY id")
    suspend fun getTermsList(): List<TermsAndConditions>
}
