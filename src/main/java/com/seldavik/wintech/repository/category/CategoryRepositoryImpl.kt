/*
 * Holds the API service, category DAO and session manager as injected fields, and declares no
 * methods.
 */
package com.seldavik.wintech.repository.category

import com.seldavik.wintech.api.main.MainApiService
import com.seldavik.wintech.persistance.CategoryDao
import com.seldavik.wintech.session.SessionManager
import javax.inject.Inject

class CategoryRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val categoryDao: CategoryDao,
    val sessionManager: SessionManager
)
