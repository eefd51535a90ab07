/*
 * Describes a product both as a row of the product table and as a JSON object: each constructor
 * field is a Room column and a Gson field. The three body properties are JSON-only, and Room
 * ignores them. Because Product is a data class, equals, hashCode, toString and copy() use only
 * the constructor fields, so copy() of a quotation line drops quantity, category and
 * annexureDataList. Because it is Serializable, passing a whole Product that way also serializes
 * those body properties, so their types must be serializable too.
 */
package com.seldavik.wintech.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.wintech.ui.make_quotation.annexure.AnnexureData
import java.io.Serializable

/**
 * A catalogue product, and a quotation line when quantity, category and annexureDataList are set
 * (those three are not stored). Columns carry the product_ prefix so that a join with category
 * keeps every column name apart.
 */
@Entity(tableName = "product")
data class Product(
    @PrimaryKey @ColumnInfo(name = "product_id")
    @field:SerializedName("id") @field:Expose
    val id: Long,
    @ColumnInfo(name = "product_name")
    @field:SerializedName("name") @field:Expose
    val name: String?,
    @ColumnInfo(name = "product_code")
    @field:SerializedName("code") @field:Expose
    val code: String?,
    @ColumnInfo(name = "product_hsn_code")
    @field:SerializedName("hsn_code") @field:Expose
    val hsnCode: String?,
    @ColumnInfo(name = "product_description")
    @field:SerializedName("description") @field:Expose
    var description: String?,
    @ColumnInfo(name = "product_price")
    @field:SerializedName("price") @field:Expose
    var price: Double?,
    @ColumnInfo(name = "product_min_price")
    @field:SerializedName("min_price") @field:Expose
    val minPrice: Double?,
    @ColumnInfo(name = "product_tax")
    @field:SerializedName("tax") @field:Expose
    val tax: Double?,
    @ColumnInfo(name = "product_power")
    @field:SerializedName("power") @field:Expose
    var power: Double?,
    @ColumnInfo(name = "product_categoryId")
    @field:SerializedName("category_id") @field:Expose
    val categoryId: Long?,
    @ColumnInfo(name = "product_image")
    @field:SerializedName("image") @field:Expose
    val image: String?
) : Serializable {
    /**
     * Room never fills this field, so every Product read from the database starts with a null
     * quantity.
     */
    @Ignore
    @field:SerializedName("quantity") @field:Expose
    var quantity: Double? = null

    /**
     * Room leaves this null even for a row read alongside its category. Only JSON under
     * "category", or code that sets it, fills it.
     */
    @Ignore
    @field:SerializedName("category") @field:Expose
    var category: Category? = null

    /**
     * This is null on every product Room reads, and like quantity it is not part of equals or
     * copy().
     */
    @Ignore
    @field:SerializedName("annexure_data_list") @field:Expose
    var annexureDataList: List<AnnexureData>? = null
}
