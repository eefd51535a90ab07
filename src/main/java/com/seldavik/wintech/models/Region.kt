package com.seldavik.wintech.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "region")
data class Region(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "name")
    @field:SerializedName("name") @field:Expose
    val name: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel) = Region(parcel.readLong(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<Region>(size)
    }
}
