/*
 * Checks how ShoppingRepository caches addresses, exchanges goods and turns failed replies into
 * exceptions. The first two tests use the app's repository, whose data starts with a default
 * address for 张三. The third builds its own repository over a MockWebServer and queues one reply
 * before each call.
 */
package com.app.youzhuang

import com.app.youzhuang.datasource.ApiService
import com.app.youzhuang.datasource.AppCache
import com.app.youzhuang.extensions.*
import com.app.youzhuang.models.form.RegisterForm
import com.app.youzhuang.repositories.ShoppingRepository
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RepositoryTest : AppTest() {
    @Test
    fun shippingAddressesKeepTheDefaultCached() {
        val repository = app.shoppingRepository
        // Without an id set, saving adds an address, and is_default "1" asks for it to become the
        // default.
        val form = RegisterForm().apply { mem_Addname = "李四"; mem_Hp = "139"; mem_Zipcode = "100000"; mem_Addr = "北京市"; mem_Addrsub = "长安街2号"; is_default = "1" }
        assertEquals("张三", repository.getMyShippingAddress()!!.addressee)
        repository.updateShippingAddress(form)
        // Saving alone leaves the cached default as it was; only reloading the list below
        // refreshes it.
        assertEquals("张三", repository.getMyShippingAddress()!!.addressee)
        assertEquals(listOf("0", "1"), repository.shoppingAddressList()!!.map { it.is_default })
        assertEquals("李四", repository.getMyShippingAddress()!!.addressee)
        // The same form, now with id "1", edits the seeded address instead of adding one, and "0"
        // keeps 李四 as the default.
        repository.updateShippingAddress(form.apply { id = "1"; mem_Addname = "张三丰"; is_default = "0" })
        assertEquals("张三丰", repository.getMyShippingAddress(1)!!.addressee)
        // The added address got id 2, so deleting it leaves only the seeded one.
        repository.deleteShippingAddress(2)
        assertEquals(listOf(1), repository.shoppingAddressList()!!.map { it.id })
    }

    @Test
    fun exchangesGoForPointsOrGold() {
        app.shoppingRepository.changeGoods((1 to "a1") to ("201" to "1"))
        // The string in the first pair reaches the recorded order as activity_id.
        assertEquals("a1", shop.orders.single().asJsonObject["activity_id"].asString)
        assertEquals("余额不足", assertThrows(ApiException::class.java) { app.shoppingRepository.changeGoods((0 to "") to ("102" to "1")) }.message)
    }

    @Test
    fun failedCallsBecomeTheirExceptions() {
        val mock = MockWebServer()
        val client = OkHttpClient.Builder().readTimeout(1, TimeUnit.SECONDS).build()
        val api = Retrofit.Builder().baseUrl(mock.url("/")).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        val repository = ShoppingRepository(AppCache(), api.create(ApiService::class.java), app)
        // Silence maps to TimeoutException, a dropped connection to LocalIOException, a 500 or a
        // bodyless 204 to NetworkException, and JSON with status fail or with an error_code to
        // ApiException, even when status is "1".
        mapOf(
            MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) to TimeoutException::class.java,
            MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) to LocalIOException::class.java,
            MockResponse().setResponseCode(500) to NetworkException::class.java,
            MockResponse().setResponseCode(204) to NetworkException::class.java,
            MockResponse().setBody("""{"status":"fail","message":"停止兑换"}""") to ApiException::class.java,
            MockResponse().setBody("""{"status":"1","error_message":"已下架","error_code":"50001"}""") to ApiException::class.java
        ).forEach { (answer, failure) ->
            mock.enqueue(answer)
            // The exact class must match, and a call that succeeds fails on the !!.
            assertEquals(failure, runCatching { repository.getGoodList(0 to "") }.exceptionOrNull()!!.javaClass)
        }
        mock.enqueue(MockResponse().setBody("""{"status":"fail","error_message":"未登录"}"""))
        assertEquals("未登录", assertThrows(ApiException::class.java) { repository.shoppingAddressList() }.message)
        // Here an error_code with status "1" does not throw: deleteShippingAddress returns the
        // code.
        mock.enqueue(MockResponse().setBody("""{"status":"1","error_code":"50009"}"""))
        assertEquals("50009", repository.deleteShippingAddress(1))
        mock.enqueue(MockResponse().setBody("""{"status":"success","data":{"goods":[]}}"""))
        assertNull(repository.getGoodList(0 to "")!!.prize)
        mock.shutdown()
    }
}
