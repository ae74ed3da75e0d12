/*
 * Stand-in for the android.support.core library (no registry serves it): builds a form body.
 */
package android.support.core.helpers

import okhttp3.FormBody
import okhttp3.RequestBody

class RequestBodyBuilder {
    private val form = FormBody.Builder()

    fun put(key: String, value: String) = apply { form.add(key, value) }

    fun build(): RequestBody = form.build()
}
