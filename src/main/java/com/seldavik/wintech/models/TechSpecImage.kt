/*
 * Maps a technical-specification image to a tech_spec_image row, to JSON under the same names, and
 * to a Parcel for passing between Android components.
 */
package com.seldavik.wintech.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// A technical-specification picture that a quotation can include.
@Entity(tableName = "tech_spec_image")
data class TechSpecImage(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Int,
    @ColumnInfo(name = "title")
    @field:SerializedName("title") @field:Expose
    val title: String?,
    @ColumnInfo(name = "image_url")
    @field:SerializedName("image_url") @field:Expose
    val imageUrl: String?
) : Parcelable {

    /**
     * Writes id, title and imageUrl in that order. Adding a field means changing both this method
     * and createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TechSpecImage> {
        /**
         * Reads an int and then two strings, in the order writeToParcel used. A null title or
         * imageUrl survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = TechSpecImage(parcel.readInt(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<TechSpecImage>(size)
    }
}
