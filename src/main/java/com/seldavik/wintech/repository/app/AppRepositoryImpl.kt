/*
 * Reads the annexure list from the local DAO and streams it as Resource states: first a loading
 * value, then the list as success.
 */
package com.seldavik.wintech.repository.app

import com.seldavik.wintech.models.Annexure
import com.seldavik.wintech.persistance.AnnexureDao
import com.seldavik.wintech.util.Resource
import com.seldavik.wintech.util.handleException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AppRepositoryImpl @Inject constructor(
    private val annexureDao: AnnexureDao
) : AppRepository {
    private val TAG = "AppRepositoryImpl"

    /**
     * flowOn(Dispatchers.IO) keeps the DAO query off the collector's thread, and catch turns any
     * exception from the query into whatever handleException returns, so the collector gets a
     * value rather than a failed flow.
     */
    override fun getAnnexureListCache(): Flow<Resource<List<Annexure>>> = flow {
        emit(Resource.loading())
        emit(Resource.success(data = annexureDao.getAnnexureList()))
    }.catch { emit(handleException(it)) }.flowOn(Dispatchers.IO)
}
