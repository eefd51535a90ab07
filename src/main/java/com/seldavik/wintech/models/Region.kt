/*
 * Carries a region's id and name from JSON and across Android Parcels. It has no Room annotations,
 * so it is not a table.
 */
package com.seldavik.wintech.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// The sync carries regions; nothing stores them yet.
data class Region(
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @field:SerializedName("name") @field:Expose
    val name: String?
) : Parcelable {

    /**
     * Writes id and then name. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Region> {
        /**
         * Reads a long and then a string, mirroring writeToParcel. A null name comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) = Region(parcel.readLong(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<Region>(size)
    }
}
