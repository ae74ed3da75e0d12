package com.app.youzhuang

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test

class ArticleTest : AppTest() {
    @Test
    fun listsOneCategoryAndARowOpensItsArticle() {
        val activity = open(R.id.articleFragment, "护肤")
        val rows = activity.find(R.id.rvArticle) as RecyclerView
        waitFor { rows.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, activity.find(R.id.noneLayout).visibility)
        rows.row(1).performClick()
        waitFor { activity.navController.currentDestination!!.id == R.id.articleDetailFragment }
        assertEquals(3, activity.navController.currentBackStackEntry!!.arguments!!.get("java.lang.Integer"))
    }

    @Test
    fun aCategoryWithoutArticlesShowsTheEmptyView() {
        val activity = open(R.id.articleFragment, "香水")
        waitFor { activity.find(R.id.noneLayout).visibility == View.VISIBLE }
    }
}
