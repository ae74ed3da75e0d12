/*
 * Drives the profile screen against the shop server: the fetched profile, editing the intro
 * through a dialog, uploading a background through pick and crop, deleting the avatar, and where
 * each button leads. profile() opens the screen and waits for the nickname, so each test starts
 * from a loaded profile.
 */
package com.app.youzhuang

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.youzhuang.app.AppActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {
    /**
     * Throws if the bar's background is not a plain color.
     */
    private fun AppActivity.barColor() = (find(R.id.infoLayout).background as ColorDrawable).color

    private fun profile() = open(R.id.profileFragment).also { activity -> waitFor { activity.text(R.id.tvNickName) == "小优" } }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Searches a view tree depth-first for its first EditText and returns null when there is none.
     */
    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }

    @Test
    fun paintsTheFetchedProfile() {
        val activity = profile()
        assertEquals("爱护肤的上班族", activity.text(R.id.tvIntro))
        // The three values are following, followers and points, in that order.
        assertEquals(listOf("12", "1,280", "300"), listOf(R.id.tvFollowingPeopleNumber, R.id.tvFollowPeopleNumber, R.id.tvPoint).map { activity.text(it) })
        // With no background image the bar is bittersweet; after an upload it turns transparent,
        // as a later test waits for.
        assertEquals(ContextCompat.getColor(activity, R.color.bittersweet), activity.barColor())
        assertEquals(View.VISIBLE, activity.find(R.id.btPointMall).visibility)
    }

    @Test
    fun savesAndShowsANewIntro() {
        val activity = profile()
        activity.find(R.id.tvModify).performClick()
        val input = dialog().window!!.decorView.editText()!!
        assertEquals("爱护肤的上班族", input.text.toString())
        input.setText("只用温和的")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { activity.text(R.id.tvIntro) == "只用温和的" }
        (activity.find(R.id.tvIntro) as TextView).text = ""
        activity.navController.navigate(R.id.profileFragment)
        waitFor { activity.text(R.id.tvIntro) == "只用温和的" }
    }

    @Test
    fun uploadsACroppedBackgroundAndReloads() {
        val activity = profile()
        // The permissions are granted first so the button goes straight to the picker instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.find(R.id.tvAddBackgroundImg).performClick()
        val picked = File.createTempFile("picked", ".jpg").apply { writeText("jpeg") }
        shadowOf(activity).apply {
            val pick = nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            val crop = nextStartedActivityForResult.intent
            // The crop request is built on the picked file's Uri.
            assertEquals(Uri.fromFile(picked), crop.data)
            receiveResult(crop, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        waitFor { activity.barColor() == Color.TRANSPARENT }
    }

    @Test
    fun deletingTheAvatarReloadsTheProfile() {
        val activity = profile()
        (activity.find(R.id.tvNickName) as TextView).text = ""
        activity.find(R.id.ibCamera).performClick()
        // Item 1 of the camera dialog deletes the avatar.
        dialog().listView.performItemClick(null, 1, 1)
        waitFor { activity.text(R.id.tvNickName) == "小优" }
    }

    @Test
    fun eachButtonOpensItsScreenAndMessagesOpenSystemNotifications() {
        val activity = profile()
        // Each button must reach its screen; both follow rows open the same screen.
        mapOf(
            R.id.ibSetting to R.id.settingFragment, R.id.btContact to R.id.webviewFragment, R.id.tvEditInfo to R.id.editProfileFragment,
            R.id.tvEditShippingAddress to R.id.editAddressFragment, R.id.btMyCollection to R.id.collectionFragment,
            R.id.btMyCreation to R.id.creationFragment, R.id.btMyEvent to R.id.eventFragment, R.id.btMyPoint to R.id.scoreFragment,
            R.id.btPointMall to R.id.pointMallFragment, R.id.btMyOrder to R.id.orderFragment, R.id.followingLayout to R.id.followFragment,
            R.id.followerLayout to R.id.followFragment, R.id.abNoti to R.id.notificationSwitchFragment
        ).forEach { (button, screen) ->
            activity.find(button).performClick()
            waitFor { activity.navController.currentDestination!!.id == screen }
            // Notifications lead to a switch screen whose system button opens the system
            // notification list.
            if (screen == R.id.notificationSwitchFragment) {
                activity.find(R.id.btSystemNotify).performClick()
                waitFor { activity.navController.currentDestination!!.id == R.id.notificationFragment }
            }
            // Pops back to the profile and keeps it, so the next button is pressed on that screen.
            activity.navController.popBackStack(R.id.profileFragment, false)
            waitFor { activity.navController.currentDestination!!.id == R.id.profileFragment }
        }
    }
}
