/*
 * Defines a single operation that streams the annexure list wrapped in Resource values.
 */
package com.seldavik.wintech.repository.app

import com.seldavik.wintech.models.Annexure
import com.seldavik.wintech.util.Resource
import kotlinx.coroutines.flow.Flow

interface AppRepository {
    fun getAnnexureListCache(): Flow<Resource<List<Annexure>>>

}
