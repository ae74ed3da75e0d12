/*
 * Stand-in for the shop API server: the endpoints of ApiService on localhost, state in memory from seed.json.
 */
package shopapi

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class ShopApiServer(port: Int = 0) {
    private val state = JsonParser.parseString(javaClass.getResource("seed.json")!!.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private var uploads = 0
    private var nextAddressId = addresses().maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0

    val orders = JsonArray()

    val endPoint get() = "http://localhost:${server.address.port}/api/"

    fun start() = apply {
        server.createContext("/api/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val bytes = synchronized(this) {
            val reply = JsonObject()
            try {
                reply.add("data", route(exchange.requestURI.path.removePrefix("/api/"), body))
                reply.addProperty("status", "success")
            } catch (e: IllegalStateException) {
                reply.addProperty("status", "fail")
                reply.addProperty("error_message", e.message)
            }
            Gson().toJson(reply).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(path: String, body: String): JsonElement {
        val form = if (path in listOf("user/headimg", "user/bgimage")) emptyMap() else form(body)
        val user = state["profile"].asJsonObject["userInfo"].asJsonObject
        return when (path) {
            "user/profile" -> state["profile"].asJsonObject.apply { add("hit_cnt", state["points"]) }
            "user/intro" -> user.apply { addProperty("profile", form.need("profile")) }
            "user/headimg" -> user.apply { addProperty("headimg_path", "/uploads/"); addProperty("headimg_file", upload(body)) }
            "user/headimg/delete" -> user.apply { addProperty("headimg_path", ""); addProperty("headimg_file", "") }
            "user/bgimage" -> user.apply { addProperty("bgimage_path", "/uploads/"); addProperty("bgimage_file", upload(body)) }
            "address/list" -> JsonObject().apply { add("address", addresses()) }
            "address/detail" -> address(form.need("id"))
            "address/save" -> saveAddress(form)
            "address/delete" -> address(form.need("id")).also { addresses().remove(it) }
            "goods/points" -> goods("goods")
            "goods/gold" -> goods("list").also { form.need("activity_id") }
            "goods/exchange" -> exchange(form, "goods", "points")
            "goods/exchange_gold" -> exchange(form.also { it.need("activity_id") }, "list", "gold")
            "article/list" -> JsonObject().apply {
                add("list", Gson().toJsonTree(state["articles"].asJsonArray.filter { form["category"] in listOf("", it.asJsonObject["category"].asString) }))
            }
            else -> error("no such endpoint: $path")
        }
    }

    private fun form(body: String) = body.split("&").filter { it.contains("=") }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun Map<String, String>.need(key: String) = this[key]?.takeIf { it.isNotEmpty() } ?: error("$key is missing")

    private fun upload(body: String): String {
        val name = Regex("filename=\"([^\"]+)\"").find(body)?.groupValues?.get(1) ?: error("no image")
        return "${++uploads}_$name"
    }

    private fun addresses() = state["address"].asJsonArray

    private fun address(id: String) = addresses().firstOrNull { it.asJsonObject["id"].asString == id }?.asJsonObject
        ?: error("no address $id")

    /** A default address, or the first, is the only default. */
    private fun saveAddress(form: Map<String, String>): JsonObject {
        val address = form["id"]?.let { address(it) } ?: JsonObject().also {
            it.addProperty("id", ++nextAddressId)
            addresses().add(it)
        }
        listOf("country", "city", "address", "zipcode", "addressee", "addressee_mobile").forEach { address.addProperty(it, form.need(it)) }
        if (form["is_default"] == "1" || addresses().none { it.asJsonObject["is_default"]?.asString == "1" }) {
            addresses().forEach { it.asJsonObject.addProperty("is_default", "0") }
            address.addProperty("is_default", "1")
        } else {
            address.addProperty("is_default", "0")
        }
        return address
    }

    private fun goods(list: String) = JsonObject().apply {
        add(list, state[list])
        add("prize", state["prize"])
    }

    private fun exchange(form: Map<String, String>, list: String, currency: String): JsonObject {
        val id = form.need("goods_id")
        val good = (state[list].asJsonArray + state["prize"].asJsonArray).firstOrNull { it.asJsonObject["id"].asString == id }?.asJsonObject
            ?: error("no goods $id")
        address(form.need("address_id"))
        val price = good[currency].asString.toIntOrNull() ?: error("not for $currency")
        if (good["stock"].asInt < 1) error("已兑完")
        if (state[currency].asInt < price) error("余额不足")
        state.addProperty(currency, state[currency].asInt - price)
        good.addProperty("stock", good["stock"].asInt - 1)
        val order = JsonObject().apply { form.forEach { (key, value) -> addProperty(key, value) } }
        orders.add(order)
        return order
    }
}
