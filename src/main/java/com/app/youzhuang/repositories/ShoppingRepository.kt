/*
 * Wraps the app's shopping API for the user profile, shipping addresses and goods exchange,
 * turning each Retrofit call into a plain value or an exception. Most methods build a form body
 * with RequestBodyBuilder and run it through the private fetch extension, which executes
 * synchronously, so callers must stay off the main thread. The address methods share one piece of
 * state, the default shipping address kept in AppCache. shoppingAddressList refreshes that cached
 * value, and getMyShippingAddress reads it.
 */
package com.app.youzhuang.repositories

import android.content.Context
import android.support.core.di.Repository
import android.support.core.helpers.RequestBodyBuilder
import com.app.youzhuang.app.network.ApiResponse
import com.app.youzhuang.datasource.ApiService
import com.app.youzhuang.datasource.AppCache
import com.app.youzhuang.extensions.ApiException
import com.app.youzhuang.extensions.NetworkException
import com.app.youzhuang.extensions.call
import com.app.youzhuang.extensions.executeOrThrow
import com.app.youzhuang.extensions.handleResponseError
import com.app.youzhuang.models.GoodPoint
import com.app.youzhuang.models.ShoppingAddress
import com.app.youzhuang.models.UserProfile
import com.app.youzhuang.models.form.RegisterForm
import retrofit2.Call

/**
 * The context passed in here is never read by the shown methods.
 */
class ShoppingRepository (private val appCache: AppCache, private val apiService: ApiService, private val context: Context) : Repository {
    fun getProfile(): UserProfile? {
        return apiService.getProfile().fetch()
    }

    fun shoppingAddressList(): List<ShoppingAddress>? {
        // The call extension runs this block against the response body, and the body's
        // mShoppingAddresses list is then returned. Because every entry marked "1" overwrites the
        // cache, the last default in the list is the one that stays cached.
        return apiService.shoppingAddressList().call {
            mShoppingAddresses?.forEach {
                if(it.is_default == "1"){
                    appCache.defaultShoppingAddress = it
                }
            }
        }.mShoppingAddresses
    }

    fun getMyShippingAddress() : ShoppingAddress?{
        // A cached default skips the network entirely, so this method never refreshes a stale
        // default. Only shoppingAddressList rewrites the cache.
        if(appCache.defaultShoppingAddress == null){
            val addressList = apiService.shoppingAddressList().call {}
            // A null or empty list returns null. Otherwise the first entry with is_default "1" is
            // cached and returned, and null comes back if no entry is marked.
            if(addressList.mShoppingAddresses!= null && !addressList.mShoppingAddresses!!.isEmpty()){
                addressList.mShoppingAddresses?.forEach {
                    if(it.is_default == "1"){
                        appCache.defaultShoppingAddress = it
                        return appCache.defaultShoppingAddress
                    }
                }
                return null
            }
            else{
                return null
            }
        }else {
            return appCache.defaultShoppingAddress
        }
    }

        /**
         * This overload fetches a single address by id and leaves the cached default untouched.
         */
        fun getMyShippingAddress(addressId: Int): ShoppingAddress? {
        return apiService.getMyShippingAddress(
                RequestBodyBuilder()
                        .put("id", addressId.toString())
                        .build()
        ).fetch()
    }

    fun deleteShippingAddress(id: Int): Any? {
        return apiService.deleteShippingAddress(
                RequestBodyBuilder()
                        .put("id", id.toString())
                        .build()
        ).fetch()

    }

    fun updateShippingAddress(it: RegisterForm): Any?{
       // A non-empty id adds an "id" field to the request. An empty id sends the same fields to
       // the same endpoint without it. The country field is always a fixed value, not taken from
       // the form.
       return if (it.id.length > 0) {
            apiService.updateShippingAddress(
                    RequestBodyBuilder()
                            .put("country", "中国")
                            .put("addressee", it.mem_Addname)
                            .put("zipcode", it.mem_Zipcode)
                            .put("city", it.mem_Addr)
                            .put("address", it.mem_Addrsub)
                            .put("addressee_mobile", it.mem_Hp)
                            .put("is_default", it.is_default)
                            .put("id", it.id)
                            .build()
            ).fetch()
        } else {
            apiService.updateShippingAddress(
                    RequestBodyBuilder()
                            .put("country", "中国")
                            .put("addressee", it.mem_Addname)
                            .put("zipcode", it.mem_Zipcode)
                            .put("city", it.mem_Addr)
                            .put("address", it.mem_Addrsub)
                            .put("addressee_mobile", it.mem_Hp)
                            .put("is_default", it.is_default)
                            .build()
            ).fetch()
        }
    }

    fun getGoodList(it: Pair<Int, String>): GoodPoint? {
        // A first value of 0 selects the points list, which ignores second. Any other value
        // selects the gold list, with second sent as activity_id.
        return if(it.first == 0) {
            apiService.getGoodListPoint().fetch()
        } else {
            apiService.getGoodListGold(
                    RequestBodyBuilder()
                            .put("activity_id", it.second)
                            .build()
            ).fetch()
        }
    }

    fun changeGoods(it: Pair<Pair<Int, String>, Pair<String, String>>): Any? {
        // second carries the goods id and the address id. When first.first is not 0, the gold
        // endpoint also gets first.second as activity_id and a fixed amount of 1.
        return if(it.first.first == 0){
            apiService.changeGoods(
                    RequestBodyBuilder()
                            .put("goods_id", it.second.first)
                            .put("address_id", it.second.second)
                            .build()
            ).fetch()
        }else{
            apiService.changeGoodsGold(
                    RequestBodyBuilder()
                            .put("goods_id", it.second.first)
                            .put("address_id", it.second.second)
                            .put("activity_id", it.first.second)
                            .put("goods_amount", "1")
                            .build()
            ).fetch()
        }
    }

    // Runs the request and unwraps the first non-null payload field of the response
    @Suppress("UNCHECKED_CAST")
    private fun <T> Call<ApiResponse<T>>.fetch(): T {
        // A socket timeout becomes a TimeoutException, and any other failure during execute is
        // wrapped in LocalIOException.
        val response = executeOrThrow()
        if (!response.isSuccessful) {
            // Non-2xx responses go to handleResponseError before the body is read.
            handleResponseError(response)
        }
        val body = response.body() ?: throw NetworkException("Body null")
        // A status of "fail" always throws. The exception text prefers error_message and falls
        // back to message.
        if (body.status == "1" && (body.error_code != "50007" && body.error_code != "50009"
                        || response.raw().request().url().toString() == "https://api.shop.example/api/user_login_sms")
                || body.status == "fail") {
            throw ApiException(body.error_message ?: body.message!!)
        }
        // Fields are tried in this order. For example, with data null and user set, user is
        // returned. The unchecked cast means a type mismatch only surfaces where the caller uses
        // the value.
        return (body.data ?: body.user ?: body.successValue ?: body.paginator ?: body.error_code
                ?: body.success ?: body.userRegister ?: body.response) as T
    }
}
