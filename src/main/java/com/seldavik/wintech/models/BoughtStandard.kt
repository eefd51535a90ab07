/*
 * Row of the bought_standard table and Gson shape of the same record. It is made Parcelable by
 * hand so it can travel in a Bundle or Intent.
 */
package com.seldavik.wintech.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// A bought-out item's standard make, listed in a quotation.
@Entity(tableName = "bought_standard")
data class BoughtStandard(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Int,
    @ColumnInfo(name = "title")
    @field:SerializedName("title") @field:Expose
    val title: String?,
    @ColumnInfo(name = "description")
    @field:SerializedName("description") @field:Expose
    val description: String?
) : Parcelable {

    /**
     * Writes id, title and description in that order. createFromParcel reads them back in the same
     * order, so adding a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    /**
     * Holds no file descriptors, so 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoughtStandard> {
        /**
         * readString can return null, which fits the nullable title and description.
         */
        override fun createFromParcel(parcel: Parcel) = BoughtStandard(parcel.readInt(), parcel.readString(), parcel.readString())
        /**
         * Used when an array of these is unparcelled.
         */
        override fun newArray(size: Int) = arrayOfNulls<BoughtStandard>(size)
    }
}
