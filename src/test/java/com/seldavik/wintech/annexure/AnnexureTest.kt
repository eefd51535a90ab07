package com.seldavik.wintech.annexure

import com.seldavik.wintech.graph.GraphTest
import com.seldavik.wintech.util.Status
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AnnexureTest : GraphTest() {

    @Test
    fun annexureCacheEmitsLoadingThenTheSyncedAnnexures() = runBlocking {
        sync()
        val states = main.appRepository().getAnnexureListCache().toList()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), states.map { it.status })
        assertEquals(ids("annexures"), states[1].data!!.map { it.id })
        assertEquals(stub.get("annexures", 1)!!["option_data"].asString, states[1].data!![0].optionData)
    }
}
