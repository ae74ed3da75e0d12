/*
 * The signed-in user's profile and its changes, each a trigger mapped to a repository call.
 */
package com.app.youzhuang.viewmodels

import android.support.core.event.SingleLiveEvent
import android.support.core.extensions.map
import androidx.lifecycle.LiveData
import com.app.youzhuang.BuildConfig
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.models.UserProfile
import com.app.youzhuang.repositories.AuthRepository
import com.app.youzhuang.repositories.ShoppingRepository

class AuthorViewModel(authRepository: AuthRepository, shoppingRepository: ShoppingRepository) : AppViewModel() {
    val getProfile = SingleLiveEvent<Void?>()
    val getProfileSuccess: LiveData<UserProfile> = getProfile.map(this) { shoppingRepository.getProfile() }

    /** The intro to save; its success is the saved text. */
    val updateIntro = SingleLiveEvent<String>()
    val updateIntroSuccess: LiveData<String> = updateIntro.map(this) { authRepository.updateIntro(it).profile }

    /** The path of the background image to upload. */
    val updateImageBgImage = SingleLiveEvent<String>()
    val updateImageBgImageSuccess = updateImageBgImage.map(this) { authRepository.updateImageBg(it) }

    /** The path of the avatar to upload; its success is the new avatar's URL. */
    val updateImageProfile = SingleLiveEvent<String>()
    val updateImageProfileSuccess: LiveData<String> = updateImageProfile.map(this) {
        authRepository.updateImageProfile(it).let { user -> "${BuildConfig.DOMAIN}${user.headimg_path}${user.headimg_file}" }
    }

    val deleteImageProfile = SingleLiveEvent<Void?>()
    val deleteImageProfileSuccess = deleteImageProfile.map(this) { authRepository.deleteImageProfile() }
}
