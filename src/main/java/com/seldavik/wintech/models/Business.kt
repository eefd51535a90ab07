/*
 * Row of the business table and Gson shape of the same record, made Parcelable by hand. The parcel
 * has one Long followed by ten Strings in constructor order.
 */
package com.seldavik.wintech.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// The seller's business, with the bank details printed on quotations.
@Entity(tableName = "business")
data class Business(
    @PrimaryKey @ColumnInfo(name = "id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "name")
    @field:SerializedName("name") @field:Expose
    val name: String?,
    @ColumnInfo(name = "address")
    @field:SerializedName("address") @field:Expose
    val address: String?,
    @ColumnInfo(name = "email")
    @field:SerializedName("email") @field:Expose
    val email: String?,
    @ColumnInfo(name = "phone")
    @field:SerializedName("phone") @field:Expose
    val phone: String?,
    @ColumnInfo(name = "tax_number")
    @field:SerializedName("tax_number") @field:Expose
    val taxNumber: String?,
    @ColumnInfo(name = "bank_account_name")
    @field:SerializedName("bank_account_name") @field:Expose
    val bankAccountName: String?,
    @ColumnInfo(name = "bank_account_no")
    @field:SerializedName("bank_account_no") @field:Expose
    val bankAccountNo: String?,
    @ColumnInfo(name = "bank_name")
    @field:SerializedName("bank_name") @field:Expose
    val bankName: String?,
    @ColumnInfo(name = "bank_branch")
    @field:SerializedName("bank_branch") @field:Expose
    val bankBranch: String?,
    @ColumnInfo(name = "bank_ifsc_code")
    @field:SerializedName("bank_ifsc_code") @field:Expose
    val bankIfscCode: String?
) : Parcelable {

    /**
     * Writes id first, then the ten strings through the list. The list order must match the
     * constructor order, or values such as bankAccountNo and bankName would swap when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        listOf(name, address, email, phone, taxNumber, bankAccountName, bankAccountNo, bankName, bankBranch, bankIfscCode)
            .forEach { parcel.writeString(it) }
    }

    /**
     * Holds no file descriptors, so 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Business> {
        /**
         * One readLong for id, then ten readString calls in constructor order. For example, the
         * fourth readString is phone.
         */
        override fun createFromParcel(parcel: Parcel) = Business(
            parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString()
        )
        /**
         * Used when an array of these is unparcelled.
         */
        override fun newArray(size: Int) = arrayOfNulls<Business>(size)
    }
}
