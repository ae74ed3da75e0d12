package com.app.youzhuang

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.views.fragment.community.article.ArticleFragment
import com.app.youzhuang.views.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MainScreenTest : AppTest() {
    @Test
    fun startsOnAllArticlesAndTheBottomBarSwitchesScreens() {
        val activity = launch()
        val rows = activity.findViewById<RecyclerView>(R.id.rvArticle)
        waitFor { rows.adapter!!.itemCount == 3 }
        assertTrue(activity.screen() is ArticleFragment)
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)

        activity.findViewById<View>(R.id.btProfile).performClick()
        waitFor { activity.screen() is ProfileFragment }
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)

        activity.findViewById<View>(R.id.btArticle).performClick()
        waitFor { activity.screen() is ArticleFragment }
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
