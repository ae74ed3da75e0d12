/*
 * The articles of one category ("" for all of them).
 */
package com.app.youzhuang.repositories

import android.support.core.di.Repository
import android.support.core.helpers.RequestBodyBuilder
import com.app.youzhuang.datasource.ApiService
import com.app.youzhuang.extensions.call
import com.app.youzhuang.models.ArticleList

/**
 * Blocks the calling thread; exceptions thrown by call reach the caller unchanged.
 */
class ArticleRepository(private val apiService: ApiService) : Repository {
    /**
     * The empty block returns the list as the server sent it; an answer without data throws
     * NetworkException.
     */
    fun articleList(category: String): ArticleList =
        apiService.articleList(RequestBodyBuilder().put("category", category).build()).call {}
}
