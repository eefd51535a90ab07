/*
 * Exercises SyncData's Parcelable code with one fully filled object and two mostly empty ones.
 * roundTrip writes each one, rewinds and reads it back.
 */
package com.seldavik.wintech.api

import android.os.Parcel
import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.models.Annexure
import com.seldavik.wintech.models.BoughtStandard
import com.seldavik.wintech.models.Business
import com.seldavik.wintech.models.Category
import com.seldavik.wintech.models.Product
import com.seldavik.wintech.models.Region
import com.seldavik.wintech.models.StateEntity
import com.seldavik.wintech.models.TechSpecImage
import com.seldavik.wintech.models.TermsAndConditions
import com.seldavik.wintech.models.settings.SettingsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// SyncData goes through a Parcel and comes back equal; a null list stays null and an empty one empty.
@RunWith(RobolectricTestRunner::class)
class SyncDataParcelTest {

    /**
     * Writes, rewinds to position 0, then reads through CREATOR; without the rewind the read would
     * start after the written data.
     */
    private fun roundTrip(syncData: SyncData): SyncData {
        val parcel = Parcel.obtain()
        try {
            syncData.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return SyncData.CREATOR.createFromParcel(parcel)
        } finally {
            // Recycled in finally, after createFromParcel has read everything, so the parcel goes
            // back to the pool even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun syncDataSurvivesParcel() {
        // Mixes null fields inside entities with a null Category name, an empty terms list and a
        // null state list. This way each way a value can be absent gets written.
        val add = SyncData.Add(
            business = Business(3, "Wintech", null, "a@b.c", null, null, "Acct", "123", null, "Main", "IFSC1"),
            categoryList = listOf(Category(1, "Pumps", 1), Category(2, null, 0)),
            productList = listOf(Product(7, "Pump", "P7", null, "desc", 120.5, 100.0, 18.0, null, 1, null)),
            termsList = emptyList<TermsAndConditions>(),
            regionList = listOf(Region(4, "North")),
            boughtStandardList = listOf(BoughtStandard(5, "Motor", null)),
            techSpecImageList = listOf(TechSpecImage(6, "Curve", "img/6.png")),
            annexureList = listOf(Annexure(8, "Panel", 1, "{\"options\":[]}")),
            stateList = null,
            appSettings = listOf(SettingsEntity("force_update_minimum_android_version", "1"))
        )
        // Remove mixes filled, empty and null id lists, so reading must keep empty and null apart.
        val remove = SyncData.Remove(
            categoryIds = listOf(5, 9),
            productIds = emptyList(),
            termsIds = null,
            regionIds = null,
            boughtStandardIds = listOf(2),
            techSpecImageIds = emptyList(),
            annexureIds = listOf(11)
        )
        // 1234567890123 is beyond Int range, so a field written as an int would lose it.
        val syncData = SyncData(true, SyncData.Data(add, remove), 1234567890123L, "ok")

        val back = roundTrip(syncData)

        // Data-class equality compares every nested list and entity; the lines below name the null
        // and empty cases one by one.
        assertEquals(syncData, back)
        assertEquals(emptyList<TermsAndConditions>(), back.data!!.add!!.termsList)
        assertNull(back.data!!.add!!.stateList)
        assertEquals(emptyList<Long>(), back.data!!.remove!!.productIds)
        assertNull(back.data!!.remove!!.termsIds)
        assertEquals(emptyList<Int>(), back.data!!.remove!!.techSpecImageIds)
    }

    @Test
    fun absentDataStaysAbsent() {
        // A null data block must stay null, and a Data whose add and remove are both null must
        // keep both null.
        val syncData = SyncData(false, null, 0L, "refused")
        assertEquals(syncData, roundTrip(syncData))
        val empty = SyncData(true, SyncData.Data(null, null), 1L, "")
        assertEquals(empty, roundTrip(empty))
    }
}
