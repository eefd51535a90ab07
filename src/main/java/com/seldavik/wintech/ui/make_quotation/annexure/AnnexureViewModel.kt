/*
 * Gives the annexure screen the repository's cached annexure list as LiveData. The Resource it
 * carries reports loading before the list arrives.
 */
package com.seldavik.wintech.ui.make_quotation.annexure

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.seldavik.wintech.models.Annexure
import com.seldavik.wintech.repository.app.AppRepository
import com.seldavik.wintech.util.Resource
import javax.inject.Inject

/**
 * Loads the cached annexures as soon as the screen observes them.
 */
class AnnexureViewModel @Inject constructor(
    appRepository: AppRepository
) : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has an active observer, and it keeps
     * the last value.
     */
    val annexureList: LiveData<Resource<List<Annexure>>> =
        appRepository.getAnnexureListCache().asLiveData()
}
