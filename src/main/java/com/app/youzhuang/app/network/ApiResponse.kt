/*
 * The answer of every API call.
 */
package com.app.youzhuang.app.network

/**
 * Each endpoint fills only some of these fields; call in ApiExt reads only status, error_message,
 * message and data.
 */
data class ApiResponse<T>(
    val status: String? = null,
    val message: String? = null,
    val error_message: String? = null,
    val error_code: String? = null,
    val data: T? = null,
    val user: T? = null,
    val successValue: T? = null,
    val paginator: T? = null,
    val success: T? = null,
    val userRegister: T? = null,
    val response: T? = null
)
