/*
 * Holds a sync response that Gson fills from JSON through the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. SyncData carries the outcome flag, timestamp
 * and message, plus an optional Data. Data in turn splits into an optional Add holding entity
 * records and an optional Remove holding id lists. Every nullable value is written as an int
 * presence flag, 1 or 0, followed by its content, and lists add an int size before their elements.
 * Each Parcel constructor reads fields in exactly the order its writeToParcel writes them, so the
 * two must change together.
 */
package com.seldavik.wintech.api.main.network_response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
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

/**
 * Top-level response: success, timestamp and message are non-null while data may be absent, so
 * only data carries a presence flag in the parcel.
 */
data class SyncData(
    @field:SerializedName("success")
    @field:Expose
    val success: Boolean,

    @field:SerializedName("data")
    @field:Expose
    val data: Data? = null,

    @field:SerializedName("timestamp")
    @field:Expose
    val timestamp: Long,

    @field:SerializedName("message")
    @field:Expose
    val message: String
) : Parcelable {
    /**
     * Mirrors writeToParcel: a boolean stored as an int, then the data flag with Data read in
     * place when it is non-zero, then the long and the string. For example, true, no data,
     * timestamp 5 and message "ok" come back from the ints 1 and 0, the long 5 and the string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null,
        parcel.readLong(),
        parcel.readString()!!
    )

    /**
     * Success goes out as the int 1 or 0, which the constructor turns back into a boolean by
     * comparing with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        // Data's own fields are written straight after the flag with no length prefix, so the
        // reader relies on Data consuming exactly what it wrote.
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // Timestamp and message come after the nested Data, so any change in Data's layout shifts
        // where these two are read.
        parcel.writeLong(timestamp)
        parcel.writeString(message)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android finds the creator through a static field of that name;
     * newArray returns an array of the given size holding nulls.
     */
    companion object CREATOR : Parcelable.Creator<SyncData> {
        override fun createFromParcel(parcel: Parcel) = SyncData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SyncData>(size)
    }

    /**
     * Container under the data key; either half may be missing, and each is written as its own
     * flag followed by its fields.
     */
    data class Data(
        @field:SerializedName("add")
        @field:Expose
        val add: Add? = null,

        @field:SerializedName("remove")
        @field:Expose
        val remove: Remove? = null
    ) : Parcelable {
        /**
         * Reads the add flag and Add before the remove flag, matching writeToParcel; swapping the
         * two would read Remove bytes as an Add.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Add.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Remove.CREATOR.createFromParcel(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (add != null) {
                parcel.writeInt(1)
                add.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            if (remove != null) {
                parcel.writeInt(1)
                remove.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel) = Data(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }

    /**
     * Id lists under the remove key, grouped by entity kind. Four of the lists plus annexureIds
     * hold Long ids, while boughtStandardIds and techSpecImageIds hold Int ids, and that element
     * width is kept the same in both read and write.
     */
    data class Remove(
        @field:SerializedName("categoryIds")
        @field:Expose
        val categoryIds: List<Long>? = null,

        @field:SerializedName("productIds")
        @field:Expose
        val productIds: List<Long>? = null,

        @field:SerializedName("termsIds")
        @field:Expose
        val termsIds: List<Long>? = null,

        @field:SerializedName("regionIds")
        @field:Expose
        val regionIds: List<Long>? = null,

         @field:SerializedName("boughtStandardIds")
         @field:Expose
         val boughtStandardIds: List<Int>?,

         @field:SerializedName("techSpecImageIds")
         @field:Expose
         val techSpecImageIds: List<Int>?,

        @field:SerializedName("annexureIds")
        @field:Expose
        val annexureIds: List<Long>?

    ) : Parcelable {
        // Each list is a presence flag followed by its size and elements
        constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } } },
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } } },
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } } },
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } } },
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } } },
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } } },
            parcel.readInt().takeIf { it != 0 }?.let { ArrayList<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } } }
        )

        /**
         * Writes the seven lists in constructor order. For categoryIds of [7, 9] this is the ints
         * 1 and 2, then the longs 7 and 9. A null list is just the int 0, and an empty list is 1
         * then 0, so empty and null stay distinct after reading.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            categoryIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { x -> parcel.writeLong(x) }
            } ?: parcel.writeInt(0)
            productIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { x -> parcel.writeLong(x) }
            } ?: parcel.writeInt(0)
            termsIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { x -> parcel.writeLong(x) }
            } ?: parcel.writeInt(0)
            regionIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { x -> parcel.writeLong(x) }
            } ?: parcel.writeInt(0)
             // Int lists use writeInt per element to match the readInt calls in the constructor;
             // writing longs here would shift every field read after this one.
             boughtStandardIds?.let {
                 parcel.writeInt(1)
                 parcel.writeInt(it.size)
                 it.forEach { x -> parcel.writeInt(x) }
             } ?: parcel.writeInt(0)
             techSpecImageIds?.let {
                 parcel.writeInt(1)
                 parcel.writeInt(it.size)
                 it.forEach { x -> parcel.writeInt(x) }
             } ?: parcel.writeInt(0)
            // annexureIds is last in both the write and the read, after the two Int lists.
            annexureIds?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { x -> parcel.writeLong(x) }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Remove> {
            override fun createFromParcel(parcel: Parcel) = Remove(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Remove>(size)
        }
    }

    /**
     * Entity records under the add key: one optional Business and nine optional lists. Category,
     * Region, BoughtStandard and TechSpecImage elements are written through their own
     * writeToParcel and rebuilt by their CREATOR. Product, TermsAndConditions, Annexure,
     * StateEntity and SettingsEntity elements go through writeSerializable instead.
     */
    data class Add(
        @field:SerializedName("business")
        @field:Expose
        val business: Business? = null,

        @field:SerializedName("categoryList")
        @field:Expose
        val categoryList: List<Category>? = null,

        @field:SerializedName("productList")
        @field:Expose
        val productList: List<Product>? = null,

        @field:SerializedName("termsList")
        @field:Expose
        val termsList: List<TermsAndConditions>? = null,

        @field:SerializedName("regionList")
        @field:Expose
        val regionList: List<Region>? = null,

        @field:SerializedName("boughtStandardList")
        @field:Expose
        val boughtStandardList: List<BoughtStandard>?,

        @field:SerializedName("techSpecImageList")
        @field:Expose
        val techSpecImageList: List<TechSpecImage>?,

        @field:SerializedName("annexureList")
        @field:Expose
        val annexureList: List<Annexure>?,

        @field:SerializedName("stateList")
        @field:Expose
        val stateList: List<StateEntity>?,

        @field:SerializedName("appSettings")
        @field:Expose
        val appSettings: List<SettingsEntity>?
    ) : Parcelable {
        /**
         * Reads business, then each list as flag, size and that many elements, in the same order
         * as writeToParcel. Elements have no per-item flag, so a list holding n items consumes n
         * records in a row.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Business.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // Size is read before the list is built because repeat needs the count; a size of
                // 0 yields an empty list rather than null.
                val size = parcel.readInt()
                ArrayList<Category>().apply { repeat(size) { add(Category.CREATOR.createFromParcel(parcel)) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // readSerializable returns an untyped object, so each element is cast back. The
                // cast fails if the record at this position is of another type, which happens when
                // the order here and in writeToParcel drift apart.
                ArrayList<Product>().apply { repeat(size) { add(parcel.readSerializable() as Product) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<TermsAndConditions>().apply { repeat(size) { add(parcel.readSerializable() as TermsAndConditions) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Region>().apply { repeat(size) { add(Region.CREATOR.createFromParcel(parcel)) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<BoughtStandard>().apply { repeat(size) { add(BoughtStandard.CREATOR.createFromParcel(parcel)) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<TechSpecImage>().apply { repeat(size) { add(TechSpecImage.CREATOR.createFromParcel(parcel)) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Annexure>().apply { repeat(size) { add(parcel.readSerializable() as Annexure) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<StateEntity>().apply { repeat(size) { add(parcel.readSerializable() as StateEntity) } }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<SettingsEntity>().apply { repeat(size) { add(parcel.readSerializable() as SettingsEntity) } }
            } else null
        )

        /**
         * Business is written inline after its flag using its own writeToParcel, so its layout
         * must match what Business.CREATOR reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (business != null) {
                parcel.writeInt(1)
                business.writeToParcel(parcel, flags)
            } else parcel.writeInt(0)

            // Parcelable elements are written one after another with no separator; their count
            // comes from the size int written just before them.
            if (categoryList != null) {
                parcel.writeInt(1)
                parcel.writeInt(categoryList.size)
                categoryList.forEach { it.writeToParcel(parcel, flags) }
            } else parcel.writeInt(0)

            // Serializable elements carry their own encoding via writeSerializable and are read
            // back with readSerializable in the constructor.
            if (productList != null) {
                parcel.writeInt(1)
                parcel.writeInt(productList.size)
                productList.forEach { parcel.writeSerializable(it) }
            } else parcel.writeInt(0)

            if (termsList != null) {
                parcel.writeInt(1)
                parcel.writeInt(termsList.size)
                termsList.forEach { parcel.writeSerializable(it) }
            } else parcel.writeInt(0)

            if (regionList != null) {
                parcel.writeInt(1)
                parcel.writeInt(regionList.size)
                regionList.forEach { it.writeToParcel(parcel, flags) }
            } else parcel.writeInt(0)

            if (boughtStandardList != null) {
                parcel.writeInt(1)
                parcel.writeInt(boughtStandardList.size)
                boughtStandardList.forEach { it.writeToParcel(parcel, flags) }
            } else parcel.writeInt(0)

            if (techSpecImageList != null) {
                parcel.writeInt(1)
                parcel.writeInt(techSpecImageList.size)
                techSpecImageList.forEach { it.writeToParcel(parcel, flags) }
            } else parcel.writeInt(0)

            if (annexureList != null) {
                parcel.writeInt(1)
                parcel.writeInt(annexureList.size)
                annexureList.forEach { parcel.writeSerializable(it) }
            } else parcel.writeInt(0)

            if (stateList != null) {
                parcel.writeInt(1)
                parcel.writeInt(stateList.size)
                stateList.forEach { parcel.writeSerializable(it) }
            } else parcel.writeInt(0)

            // appSettings is written last and read last; a new field added to Add needs its write
            // and its read placed at the same position in both methods.
            if (appSettings != null) {
                parcel.writeInt(1)
                parcel.writeInt(appSettings.size)
                appSettings.forEach { parcel.writeSerializable(it) }
            } else parcel.writeInt(0)
        }

        override fun describeContents(): Int = 0

        /**
         * Lets Android rebuild an Add nested in a parent parcel; Data calls
         * Add.CREATOR.createFromParcel directly after reading the add flag.
         */
        companion object CREATOR : Parcelable.Creator<Add> {
            override fun createFromParcel(parcel: Parcel) = Add(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Add>(size)
        }
    }
}
