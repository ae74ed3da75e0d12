/*
 * The exceptions of API calls, and call, which runs a request as ShoppingRepository's fetch does.
 */
package com.app.youzhuang.extensions

import com.app.youzhuang.app.network.ApiResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import retrofit2.Call
import retrofit2.Response

/** The server answered, with a failure status and this message. */
class ApiException(message: String) : Exception(message)

/** The request could not be made or its answer not read. */
class LocalIOException(cause: Throwable) : IOException(cause)

/** The server's answer was not a usable one. */
class NetworkException(message: String) : Exception(message)

fun handleResponseError(response: Response<*>): Nothing =
    throw NetworkException("HTTP ${response.code()} ${response.message()}")

/** Runs the request for ShoppingRepository's fetch and for call. */
fun <T> Call<T>.executeOrThrow(): Response<T> = try {
    execute()
} catch (e: SocketTimeoutException) {
    throw TimeoutException()
} catch (e: Throwable) {
    throw LocalIOException(e)
}

fun <T> Call<ApiResponse<T>>.call(block: T.() -> Unit): T {
    val response = executeOrThrow()
    if (!response.isSuccessful) handleResponseError(response)
    val body = response.body() ?: throw NetworkException("Body null")
    if (body.status == "1" || body.status == "fail") throw ApiException(body.error_message ?: body.message ?: "")
    return (body.data ?: throw NetworkException("Data null")).apply(block)
}
