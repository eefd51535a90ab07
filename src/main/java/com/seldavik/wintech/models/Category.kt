package com.seldavik.wintech.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * hasAnnexure is 1 for a category whose products are priced from annexures. Serializable too,
 * since a Product carrying its category travels in Intents.
 */
@Entity(tableName = "category")
data class Category(
    @PrimaryKey @ColumnInfo(name = "category_id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "category_name")
    @field:SerializedName("name") @field:Expose
    val name: String?,
    @ColumnInfo(name = "category_has_annexure")
    @field:SerializedName("has_annexure") @field:Expose
    val hasAnnexure: Int = 0
) : Parcelable, Serializable {

    // Written in the order CREATOR reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(hasAnnexure)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel) = Category(parcel.readLong(), parcel.readString(), parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }
}
