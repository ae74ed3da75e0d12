/*
 * The user's intro, avatar and background image; images go up as multipart files.
 */
package com.app.youzhuang.repositories

import android.support.core.di.Repository
import android.support.core.helpers.RequestBodyBuilder
import com.app.youzhuang.datasource.ApiService
import com.app.youzhuang.extensions.call
import com.app.youzhuang.models.User
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each method blocks the calling thread and returns the User from the answer's data, or throws
 * what call throws.
 */
class AuthRepository(private val apiService: ApiService) : Repository {
    /**
     * The intro text goes under the key "profile".
     */
    fun updateIntro(intro: String): User = apiService.updateIntro(RequestBodyBuilder().put("profile", intro).build()).call {}

    fun updateImageProfile(path: String): User = apiService.updateImageProfile(image(path)).call {}

    fun updateImageBg(path: String): User = apiService.updateImageBg(image(path)).call {}

    fun deleteImageProfile(): User = apiService.deleteImageProfile().call {}

    private fun image(path: String) = File(path).let {
        MultipartBody.Part.createFormData("file", it.name, RequestBody.create(MediaType.parse("image/*"), it))
    }
}
