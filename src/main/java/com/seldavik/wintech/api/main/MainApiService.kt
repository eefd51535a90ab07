package com.seldavik.wintech.api.main

import com.seldavik.wintech.api.main.network_response.AddUpdateCustomer
import com.seldavik.wintech.api.main.network_response.AddUpdateProduct
import com.seldavik.wintech.api.main.network_response.AddUpdateTerms
import com.seldavik.wintech.api.main.network_response.AuthResponse
import com.seldavik.wintech.api.main.network_response.BusinessResponse
import com.seldavik.wintech.api.main.network_response.CustomerSyncResponse
import com.seldavik.wintech.api.main.network_response.GenericResponse
import com.seldavik.wintech.api.main.network_response.InquiryDetail
import com.seldavik.wintech.api.main.network_response.InquiryResponse
import com.seldavik.wintech.api.main.network_response.InquiryUpdateStatus
import com.seldavik.wintech.api.main.network_response.ProductImages
import com.seldavik.wintech.api.main.network_response.QuotationResponse
import com.seldavik.wintech.api.main.network_response.RemoveProduct
import com.seldavik.wintech.api.main.network_response.RemoveTerm
import com.seldavik.wintech.api.main.network_response.SyncData
import com.seldavik.wintech.api.main.network_response.UserSync
import com.seldavik.wintech.models.Customer

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The server's API. Paths are relative to the base URL; these paths and the @Field, @Query and
 * @Part names (plain snake_case) are the contract the server answers. Every call but login,
 * forgotPassword, verifyOtp and updateProduct(options) sends the session token in the
 * Authorization header; a missing or unknown token gets HTTP 401 with {"code":401,"message":...}.
 * Form posts are application/x-www-form-urlencoded; customers and quotations go as a JSON body.
 * Each sync call takes the timestamp of the previous answer (0 for everything) and answers the
 * rows added or changed after it, the ids removed after it, and the server's current timestamp.
 */
interface MainApiService {

    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(@Field("email") email: String, @Field("password") password: String): AuthResponse

    // The server mails a one-time code to the address.
    @FormUrlEncoded
    @POST("api/password/forgot")
    suspend fun forgotPassword(@Field("email") email: String): GenericResponse

    // A valid code answers a token (data.token) that changePassword accepts.
    @FormUrlEncoded
    @POST("api/password/verify-otp")
    suspend fun verifyOtp(@Field("email") email: String, @Field("code") code: String): AuthResponse

    @FormUrlEncoded
    @POST("api/password/change")
    suspend fun changePassword(@Header("Authorization") authorization: String, @Field("password") password: String): GenericResponse

    // Ends the token and forgets the device registered under uuid.
    @FormUrlEncoded
    @POST("api/logout")
    suspend fun logout(@Header("Authorization") authorization: String, @Field("uuid") uuid: String): GenericResponse

    @FormUrlEncoded
    @POST("api/device/register")
    suspend fun registerDevice(
        @Header("Authorization") authorization: String,
        @Field("uuid") uuid: String,
        @Field("fcm_token") fcmToken: String?,
        @Field("device_name") deviceName: String?,
        @Field("os_version") osVersion: String?
    ): GenericResponse

    // data.user is the token's user; data.token is null here.
    @GET("api/profile")
    suspend fun getUserProfile(@Header("Authorization") authorization: String): AuthResponse

    // Business, categories, products, terms, regions, bought-out standards, tech-spec images,
    // annexures, states and app settings.
    @GET("api/sync")
    suspend fun syncData(@Header("Authorization") authorization: String, @Query("timestamp") timestamp: Long): SyncData

    // Salespersons.
    @GET("api/users/sync")
    suspend fun userSync(@Header("Authorization") authorization: String, @Query("timestamp") timestamp: Long): UserSync

    @GET("api/customers/sync")
    suspend fun getCustomerList(@Header("Authorization") authorization: String, @Query("timestamp") timestamp: Long): CustomerSyncResponse

    // The body is a Customer (id ignored); the answer holds the stored customer with its new id.
    @POST("api/customers/create")
    suspend fun createCustomer(@Header("Authorization") authorization: String, @Body customer: Customer): AddUpdateCustomer

    // The body is a Customer whose id names the row it replaces.
    @POST("api/customers/update")
    suspend fun updateCustomer(@Header("Authorization") authorization: String, @Body customer: Customer): AddUpdateCustomer

    @GET("api/inquiries/sync")
    suspend fun getInquiryList(@Header("Authorization") authorization: String, @Query("timestamp") timestamp: Long): InquiryResponse

    @GET("api/inquiries/detail")
    suspend fun getInquiryDetail(@Header("Authorization") authorization: String, @Query("inquiry_id") inquiryId: Long): InquiryDetail

    @FormUrlEncoded
    @POST("api/inquiries/assign")
    suspend fun assignInquiry(
        @Header("Authorization") authorization: String,
        @Field("inquiry_id") inquiryId: Long,
        @Field("status") status: String,
        @Field("assigned_to") assignedTo: Long
    ): InquiryUpdateStatus

    @FormUrlEncoded
    @POST("api/inquiries/status")
    suspend fun updateInquiryStatus(
        @Header("Authorization") authorization: String,
        @Field("inquiry_id") inquiryId: Long,
        @Field("status") status: String,
        @Field("status_text") statusText: String,
        @Field("followup_date") followupDate: String
    ): InquiryUpdateStatus

    @GET("api/products/images")
    suspend fun getProductImages(@Header("Authorization") authorization: String, @Query("product_id") productId: Long): ProductImages

    // Parts: name, code, hsn_code, description, price, tax, category_id, and an optional file part
    // "image" (MultipartBody.Part.createFormData("image", ...)).
    @Multipart
    @POST("api/products/create")
    suspend fun createProduct(
        @Header("Authorization") authorization: String,
        @Part("name") productName: RequestBody,
        @Part("code") productCode: RequestBody,
        @Part("hsn_code") productHSNCode: RequestBody,
        @Part("description") productDescription: RequestBody,
        @Part("price") productPrice: RequestBody,
        @Part("tax") productTax: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part productImage: MultipartBody.Part?
    ): AddUpdateProduct

    // The parts of createProduct plus product_id.
    @Multipart
    @POST("api/products/update")
    suspend fun updateProduct(
        @Header("Authorization") authorization: String,
        @Part("product_id") productId: RequestBody,
        @Part("name") productName: RequestBody,
        @Part("code") productCode: RequestBody,
        @Part("hsn_code") productHSNCode: RequestBody,
        @Part("description") productDescription: RequestBody,
        @Part("price") productPrice: RequestBody,
        @Part("tax") productTax: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part productImage: MultipartBody.Part?
    ): AddUpdateProduct

    // The same endpoint with the parts given by key. With no header, the token travels as the part
    // "authorization"; product_id names the product, and only the parts present are changed.
    @Multipart
    @POST("api/products/update")
    suspend fun updateProduct(@PartMap options: HashMap<String, RequestBody>): AddUpdateProduct

    @FormUrlEncoded
    @POST("api/products/remove")
    suspend fun removeProduct(@Header("Authorization") authorization: String, @Field("product_id") productId: Long): RemoveProduct

    // Answers the product's images after the change, like getProductImages.
    @Multipart
    @POST("api/products/images/add")
    suspend fun addProductImage(
        @Header("Authorization") authorization: String,
        @Part("product_id") productId: RequestBody,
        @Part productImage: MultipartBody.Part
    ): ProductImages

    @FormUrlEncoded
    @POST("api/products/images/remove")
    suspend fun removeProductImage(@Header("Authorization") authorization: String, @Field("image_id") imageId: Int): ProductImages

    @FormUrlEncoded
    @POST("api/terms/create")
    suspend fun createTerms(@Header("Authorization") authorization: String, @Field("title") text: String): AddUpdateTerms

    @FormUrlEncoded
    @POST("api/terms/update")
    suspend fun updateTerms(@Header("Authorization") authorization: String, @Field("terms_id") termsId: Long, @Field("title") text: String): AddUpdateTerms

    @FormUrlEncoded
    @POST("api/terms/remove")
    suspend fun removeTerms(@Header("Authorization") authorization: String, @Field("terms_id") termsId: Long): RemoveTerm

    @FormUrlEncoded
    @POST("api/business/bank")
    suspend fun updateBusinessDetail(
        @Header("Authorization") authorization: String,
        @Field("bank_account_name") bankAccountName: String?,
        @Field("bank_account_no") bankAccountNo: String?,
        @Field("bank_name") bankName: String?,
        @Field("bank_branch") bankBranch: String?,
        @Field("bank_ifsc_code") bankIfSCCode: String?
    ): BusinessResponse

    @POST("api/quotations/generate")
    suspend fun generateQuotation(@Header("Authorization") authorization: String, @Body quotation: QuotationRequest): QuotationResponse

    // The body's id names the quotation it replaces.
    @POST("api/quotations/update")
    suspend fun updateQuotation(@Header("Authorization") authorization: String, @Body quotation: QuotationRequest): QuotationResponse

    // pdfUrl is the pdf_url a QuotationResponse gives (relative to the base URL, or absolute);
    // the answer is the PDF's bytes (application/pdf).
    @Streaming
    @GET
    suspend fun getQuotationPdf(@Header("Authorization") authorization: String, @Url pdfUrl: String): ResponseBody

    // The server mails the quotation's PDF to its customer.
    @FormUrlEncoded
    @POST("api/quotations/mail")
    suspend fun sendPdfInMail(@Header("Authorization") authorization: String, @Field("quotation_id") quotationId: Long): GenericResponse
}
