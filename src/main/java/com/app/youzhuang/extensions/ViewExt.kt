/*
 * View, navigation and number helpers of the screens.
 */
package com.app.youzhuang.extensions

import android.os.Bundle
import android.support.core.functional.Navigable
import android.view.View
import androidx.navigation.NavOptions
import com.app.youzhuang.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat

/**
 * Sets VISIBLE; the view takes part in layout again.
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

/** Shows [view] when this is true, else hides it. */
fun Boolean.show(view: View) = if (this) view.show() else view.hide()

/**
 * Fades in on enter and fades out when popped; the exit and pop-enter animations stay at their
 * defaults.
 */
fun Navigable.animNavigate(id: Int, args: Bundle? = null) = navController.navigate(
    id, args, NavOptions.Builder().setEnterAnim(android.R.anim.fade_in).setPopExitAnim(android.R.anim.fade_out).build()
)

/**
 * Returns false when there is nothing to go up to.
 */
fun Navigable.navigateUp() = navController.navigateUp()

/** 12345 as "12,345". */
fun Int.formatNumber(): String = DecimalFormat("#,###").format(this)

/**
 * The same ic_avatar drawable is used as placeholder and as error image, so loading and failed
 * loads both show the default avatar.
 */
fun CircleImageView.setAvatarUser(url: String) {
    Glide.with(this).load(url).apply(RequestOptions().placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar)).into(this)
}
