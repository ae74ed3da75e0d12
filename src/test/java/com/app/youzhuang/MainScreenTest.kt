package com.app.youzhuang

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MainScreenTest : AppTest() {
    @Test
    fun startsOnAllArticlesAndTheBottomBarSwitchesScreens() {
        val activity = open()
        waitFor { (activity.find(R.id.rvArticle) as RecyclerView).adapter!!.itemCount == 3 }
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)

        activity.findViewById<View>(R.id.btProfile).performClick()
        waitFor { activity.navController.currentDestination!!.id == R.id.profileFragment }
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)

        activity.findViewById<View>(R.id.btArticle).performClick()
        waitFor { activity.navController.currentDestination!!.id == R.id.articleFragment }
        assertTrue(activity.supportActionBar!!.isShowing)
    }
}
