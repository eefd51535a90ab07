/*
 * Tests the inquiry, product, product-management, terms and business repositories against the stub
 * server. Apart from the inquiry test, each test runs a full sync first, because these
 * repositories read lists from the local Room cache while writes go to the stub. The tests check
 * results in two ways. Some read the Room tables back after a write, to prove the change was also
 * stored locally. Others compare against the stub's rows, to prove the server received it. Unknown
 * ids (999999, or a removed product) are expected to give no data and the server's error message.
 */
package com.seldavik.wintech.graph

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.wintech.util.Status
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RepositoriesTest : GraphTest() {

    /**
     * The left join keeps each inquiry even when no customer row matches; callers add their own
     * WHERE or ORDER BY.
     */
    private val inquiryQuery = "SELECT * FROM inquiry LEFT JOIN customer ON customer_id = inquiry_customer_id"

    @Test
    fun inquiries() = runBlocking {
        val repo = main.inquiryRepository()
        // A copy of the first inquiry, with its id removed, is stored as a new row, so the list
        // has at least two entries and its order can be checked.
        stub.put("inquiries", stub.rows("inquiries").first().deepCopy().apply { remove("id") })
        val query = SimpleSQLiteQuery("$inquiryQuery ORDER BY inquiry_id DESC")
        val list = repo.getInquiryList(event, token, 0, query).toList().last().data!!.inquiryListWithCustomerInfo!!
        // The list must hold every stub inquiry in descending id order, matching the ORDER BY.
        assertEquals(ids("inquiries").sortedDescending(), list.map { it.inquiry.id })

        val id = list.last().inquiry.id
        assertTrue(repo.getInquiryDetail(event, token, id).toList().single().data!!.inquiryDetail!!.success)
        val salesman = ids("salespersons").first()
        // The assign and status calls are only collected; the Room read below shows that both
        // updates were stored locally.
        repo.assignInquiry(event, token, id, "assigned", salesman).toList()
        repo.updateInquiryStatus(event, token, id, "closed", "Won", "2026-12-31").toList()
        val stored = db.inquiryDao.getInquiryListWithCustomerInfo(
            SimpleSQLiteQuery("$inquiryQuery WHERE inquiry_id = ?", arrayOf(id))
        ).single().inquiry
        assertEquals(salesman, stored.assignedTo)
        assertEquals("closed", stored.status)

        val unknown = repo.getInquiryDetail(event, token, 999999).toList().single()
        assertNull(unknown.data)
        // An unknown id gives no data and passes on the stub's error message.
        assertEquals("Inquiry not found", unknown.stateMessage!!.response.message)
    }

    @Test
    fun products() = runBlocking {
        sync()
        val repo = main.productRepository()
        // Category 0 returns the whole cached catalogue.
        val all = repo.getProduct(event, 0).toList().single().data!!.productList!!
        assertEquals(ids("products").toSet(), all.map { it.id }.toSet())
        val category = all.first().categoryId
        // A real category id returns exactly the products of that category.
        val ofCategory = repo.getProduct(event, category!!).toList().single().data!!.productList!!
        assertEquals(all.filter { it.categoryId == category }.map { it.id }.toSet(), ofCategory.map { it.id }.toSet())

        val product = all.first().id
        val images = repo.getProductImages(event, token, product).toList().single().data!!.productImages!!
        assertEquals(stub.rows("productImages").count { it["product_id"].asLong == product }, images.data!!.images!!.size)

        // Authorization goes as a multipart part next to the fields; the map is reused below with
        // only the product id changed.
        val update = hashMapOf("authorization" to part(token.token!!), "product_id" to part("$product"), "name" to part("Renamed"))
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), repo.updateProductRemote(update).toList().map { it.status })
        assertEquals("Renamed", db.productDao.getProductData().single { it.id == product }.name)
        update["product_id"] = part("999999")
        // An unknown product id gives LOADING then ERROR.
        assertEquals(listOf(Status.LOADING, Status.ERROR), repo.updateProductRemote(update).toList().map { it.status })

        // A failing read of the cached catalogue ends in an error.
        db.openHelper.writableDatabase.execSQL("DROP TABLE category")
        assertEquals(Status.ERROR, repo.getProductListCache().toList().single().status)
    }

    @Test
    fun productManagement() = runBlocking {
        sync()
        val repo = main.productManageRepository()
        val category = part("${ids("categories").first()}")
        // Created with text parts, the first category and null as the last argument; the product
        // the server returns is then found in Room by its id.
        val created = repo.createProduct(
            event, token, part("Pump"), part("P-1"), part("8413"), part("A pump"), part("100"), part("18"), category, null
        )!!.toList().single().data!!.createProduct!!.data!!.product!!
        assertEquals("Pump", db.productDao.getProductData().single { it.id == created.id }.name)
        val id = part("${created.id}")
        repo.updateProduct(
            event, token, id, part("Big pump"), part("P-1"), part("8413"), part("A pump"), part("150"), part("18"), category, null
        )!!.toList()
        // Price part 150 is stored as 150.0.
        assertEquals(150.0, db.productDao.getProductData().single { it.id == created.id }.price)

        // A two-byte file sent as the "image" form part; the response lists the product's images,
        // and exactly one is expected.
        val file = MultipartBody.Part.createFormData("image", "pump.png", byteArrayOf(1, 2).toRequestBody())
        val image = repo.addProductImage(event, token, id, file)!!.toList().single().data!!.productImages!!.data!!.images!!.single()
        val left = repo.removeProductImage(event, token, image.id)!!.toList().single().data!!.productImages!!
        // Removing the only image leaves the image list null or empty.
        assertTrue(left.data?.images.isNullOrEmpty())

        repo.removeProduct(event, token, created.id)!!.toList()
        assertFalse(db.productDao.getProductData().any { it.id == created.id })
        // A second removal of the same product fails with the stub's "Product not found".
        val again = repo.removeProduct(event, token, created.id)!!.toList().single()
        assertNull(again.data)
        assertEquals("Product not found", again.stateMessage!!.response.message)
    }

    @Test
    fun terms() = runBlocking {
        sync()
        val repo = main.termsRepository()
        // A null group returns every term.
        val all = repo.getTermsData(event, null).toList().single().data!!.termsList!!
        assertEquals(ids("terms").toSet(), all.map { it.id }.toSet())
        val group = all.first().group
        // A group returns exactly the terms of that group, in the same order as the full list.
        assertEquals(all.filter { it.group == group }, repo.getTermsData(event, group).toList().single().data!!.termsList)

        val created = repo.createTermsData(event, token, "Delivery in 4 weeks").toList().single().data!!.addUpdateTerms!!.data!!.terms!!
        repo.updateTermsData(event, token, created.id, "Delivery in 6 weeks").toList()
        assertEquals("Delivery in 6 weeks", db.termsAndConditionsDao.getTermsList().single { it.id == created.id }.title)
        repo.removeTermsData(event, token, created.id).toList()
        // After create, update and remove, the cache equals the list from before, so the removal
        // also reached Room.
        assertEquals(all, repo.fetchTermsListCache().toList().single().data)
    }

    @Test
    fun business() = runBlocking {
        val repo = main.businessRepository()
        // Before any sync no business is stored, so the detail has no data.
        assertNull(repo.getBusinessDetail(event).toList().single().data)
        sync()
        assertEquals(ids("business").single(), repo.getBusinessDetail(event).toList().single().data!!.business!!.id)
        repo.updateBusinessDetail(event, token, "Acme", "123", "First Bank", "Main", "FB0001").toList()
        // Read back from the repository, so the bank fields were stored locally after the update.
        val stored = repo.getBusinessDetail(event).toList().single().data!!.business!!
        assertEquals("First Bank", stored.bankName)
        assertEquals("FB0001", stored.bankIfscCode)
    }
}
