/*
 * The Application: the cache, the API on END_POINT (or the system property shop.endpoint), the repositories and view models.
 */
package com.app.youzhuang.app

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.youzhuang.BuildConfig
import com.app.youzhuang.datasource.ApiService
import com.app.youzhuang.datasource.AppCache
import com.app.youzhuang.repositories.ArticleRepository
import com.app.youzhuang.repositories.AuthRepository
import com.app.youzhuang.repositories.ShoppingRepository
import com.app.youzhuang.viewmodels.ArticleViewModel
import com.app.youzhuang.viewmodels.AuthorViewModel
import com.app.youzhuang.viewmodels.ShoppingViewModel
import com.mob.MobSDK
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the one cache, event bus, API client and repositories of the process; screens reach them
 * by casting the activity's application to App.
 */
class App : Application() {
    val appCache = AppCache()
    val appEvent = AppEvent()
    lateinit var apiService: ApiService
    lateinit var shoppingRepository: ShoppingRepository
    lateinit var authRepository: AuthRepository
    lateinit var articleRepository: ArticleRepository

    override fun onCreate() {
        super.onCreate()
        MobSDK.init(this)
        // The repositories below are assigned only after this client is built, so viewModelFactory
        // may create view models only after onCreate has run, or it reads an uninitialized
        // lateinit.
        apiService = Retrofit.Builder()
            .baseUrl(System.getProperty("shop.endpoint") ?: BuildConfig.END_POINT)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        // ShoppingRepository gets the same appCache instance that the factory below passes to
        // ShoppingViewModel.
        shoppingRepository = ShoppingRepository(appCache, apiService, this)
        authRepository = AuthRepository(apiService)
        articleRepository = ArticleRepository(apiService)
    }

    /**
     * Matches the exact class asked for: the three listed view models get their repositories, and
     * any other class, such as AppViewModel for BlankFragment, gets a plain AppViewModel cast to
     * T.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            ShoppingViewModel::class.java -> ShoppingViewModel(authRepository, appCache, shoppingRepository)
            AuthorViewModel::class.java -> AuthorViewModel(authRepository, shoppingRepository)
            ArticleViewModel::class.java -> ArticleViewModel(articleRepository)
            else -> AppViewModel()
        } as T
    }
}
