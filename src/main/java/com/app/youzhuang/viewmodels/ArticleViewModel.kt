/*
 * The article list of the category set in articleList.
 */
package com.app.youzhuang.viewmodels

import android.support.core.event.SingleLiveEvent
import android.support.core.extensions.map
import androidx.lifecycle.LiveData
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.models.ArticleList
import com.app.youzhuang.repositories.ArticleRepository

/**
 * Each category posted to articleList is handed to the repository through map, which is also given
 * refreshLoading; the returned list comes out in articleListSuccess.
 */
class ArticleViewModel(articleRepository: ArticleRepository) : AppViewModel() {
    val articleList = SingleLiveEvent<String>()
    val articleListSuccess: LiveData<ArticleList> = articleList.map(this, refreshLoading) { articleRepository.articleList(it) }
}
