/*
 * Drives the main screens through the app against the shop server: the article list it starts on,
 * the bottom bar, one category's list and its empty case, and the share sheet. The article counts
 * (three in all, two in one category, none in another) come from what that server serves.
 */
package com.app.youzhuang

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.app.youzhuang.widgets.share.OneKeyShareManager
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {
    @Test
    fun startsOnAllArticlesAndTheBottomBarSwitchesScreens() {
        val activity = open()
        // Waiting on the row count first means the articles have arrived before the bars are
        // checked.
        waitFor { (activity.find(R.id.rvArticle) as RecyclerView).adapter!!.itemCount == 3 }
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)

        activity.findViewById<View>(R.id.btProfile).performClick()
        waitFor { activity.navController.currentDestination!!.id == R.id.profileFragment }
        // The action bar hides on the profile screen while the bottom bar stays.
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBar).visibility)

        activity.findViewById<View>(R.id.btArticle).performClick()
        waitFor { activity.navController.currentDestination!!.id == R.id.articleFragment }
        assertTrue(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun listsOneCategoryAndARowOpensItsArticle() {
        // The category string goes into the bundle as the screen's argument.
        val activity = open(R.id.articleFragment, "护肤")
        val rows = activity.find(R.id.rvArticle) as RecyclerView
        waitFor { rows.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, activity.find(R.id.noneLayout).visibility)
        rows.row(1).performClick()
        waitFor { activity.navController.currentDestination!!.id == R.id.articleDetailFragment }
        // The Int argument sits under the key java.lang.Integer; row 1 of this category carries
        // article 3.
        assertEquals(3, activity.navController.currentBackStackEntry!!.arguments!!.get("java.lang.Integer"))
    }

    @Test
    fun aCategoryWithoutArticlesShowsTheEmptyView() {
        val activity = open(R.id.articleFragment, "香水")
        waitFor { activity.find(R.id.noneLayout).visibility == View.VISIBLE }
    }

    @Test
    fun aRowSharesTheInvitationAndCancelCloses() {
        val activity = open()
        // Opening the sheet dims the window to half alpha. Moments shares the fixed invitation
        // title and text with the given URL, and the alpha returns to 1 once the sheet closes.
        OneKeyShareManager.getInstance().shareUri(activity, "https://shop.example/invite/1")
        assertEquals(0.5f, activity.window.attributes.alpha)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_wechat).performClick()
        Platform.SHARED.last().apply {
            assertEquals(listOf("WechatMoments", "邀请新人", "邀请得好礼", "https://shop.example/invite/1"), listOf(platform, title, text, url))
        }
        assertEquals(1f, activity.window.attributes.alpha)

        OneKeyShareManager.getInstance().shareUri(activity, "https://shop.example/invite/1")
        val sheet = shadowOf(app).latestPopupWindow
        // Cancel closes the sheet and restores the alpha too.
        sheet.contentView.findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals(false, sheet.isShowing)
        assertEquals(1f, activity.window.attributes.alpha)

        // sharePath passes its URL to QQ friends in the same way.
        OneKeyShareManager.getInstance().sharePath(activity, "https://shop.example/a/2")
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_qq_friends).performClick()
        assertEquals("https://shop.example/a/2", Platform.SHARED.last().url)
    }
}
