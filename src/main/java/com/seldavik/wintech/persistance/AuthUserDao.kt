/*
 * Stores logged-in users and finds them by email or id.
 */
package com.seldavik.wintech.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.wintech.models.AuthUser

@Dao
interface AuthUserDao {

    /**
     * REPLACE makes a repeat login overwrite the stored user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(authUser: AuthUser)

    /**
     * Returns null if no row has this email, for example when the saved email has no user row.
     */
    @Query("SELECT * FROM auth_user WHERE email = :email")
    suspend fun searchUserByEmail(email: String): AuthUser?

    @Query("SELECT * FROM auth_user WHERE id = :pk")
    suspend fun searchByPk(pk: Long): AuthUser?
}
