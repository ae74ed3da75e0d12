/*
 * One article of the community, and the list of one category.
 */
package com.app.youzhuang.models

data class Article(val art_No: Int = 0, val art_Title: String = "", val category: String = "")

data class ArticleList(val list: List<Article>? = null)
