/*
 * The shop API, relative to END_POINT.
 */
package com.app.youzhuang.datasource

import com.app.youzhuang.app.network.ApiResponse
import com.app.youzhuang.models.ArticleList
import com.app.youzhuang.models.GoodPoint
import com.app.youzhuang.models.ShoppingAddress
import com.app.youzhuang.models.ShoppingAddressList
import com.app.youzhuang.models.User
import com.app.youzhuang.models.UserProfile
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Each method returns a Retrofit Call with paths relative to the base URL set in App; call in
 * ApiExt executes it synchronously, which blocks the calling thread.
 */
interface ApiService {
    @GET("user/profile")
    fun getProfile(): Call<ApiResponse<UserProfile>>

    /**
     * The body is built by AuthRepository with the intro under the key "profile".
     */
    @POST("user/intro")
    fun updateIntro(@Body body: RequestBody): Call<ApiResponse<User>>

    /**
     * Takes the single multipart part that AuthRepository.image builds, named "file".
     */
    @Multipart
    @POST("user/headimg")
    fun updateImageProfile(@Part file: MultipartBody.Part): Call<ApiResponse<User>>

    @POST("user/headimg/delete")
    fun deleteImageProfile(): Call<ApiResponse<User>>

    @Multipart
    @POST("user/bgimage")
    fun updateImageBg(@Part file: MultipartBody.Part): Call<ApiResponse<User>>

    /**
     * The answer's data field must be present, or call throws NetworkException.
     */
    @GET("address/list")
    fun shoppingAddressList(): Call<ApiResponse<ShoppingAddressList>>

    @POST("address/detail")
    fun getMyShippingAddress(@Body body: RequestBody): Call<ApiResponse<ShoppingAddress>>

    /**
     * Even with Any, call returns data and throws NetworkException when the server sends none.
     */
    @POST("address/delete")
    fun deleteShippingAddress(@Body body: RequestBody): Call<ApiResponse<Any>>

    @POST("address/save")
    fun updateShippingAddress(@Body body: RequestBody): Call<ApiResponse<Any>>

    /**
     * Points goods take no body; the gold list below is requested with a body.
     */
    @GET("goods/points")
    fun getGoodListPoint(): Call<ApiResponse<GoodPoint>>

    @POST("goods/gold")
    fun getGoodListGold(@Body body: RequestBody): Call<ApiResponse<GoodPoint>>

    @POST("goods/exchange")
    fun changeGoods(@Body body: RequestBody): Call<ApiResponse<Any>>

    @POST("goods/exchange_gold")
    fun changeGoodsGold(@Body body: RequestBody): Call<ApiResponse<Any>>

    /**
     * The body carries "category", set by ArticleRepository.
     */
    @POST("article/list")
    fun articleList(@Body body: RequestBody): Call<ApiResponse<ArticleList>>
}
