/*
 * Estimates a display height for a list of image sizes, fitted to the current screen width.
 * getHeight takes the width of the tallest image from getWidthForMaxHeight and the tallest height
 * from getHeightData and getMaxNumber. It then compares that width with the screen width read into
 * DisplayMetrics. Both overloads run the same arithmetic and differ only in how they reach the
 * window manager.
 */
package com.app.youzhuang.extensions

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.app.youzhuang.models.ImageSizes

// Scales the tallest image height by the relative difference between its width and the screen width
fun ArrayList<ImageSizes>?.getHeight(activity: Activity): Int {
    if (this == null || this.isEmpty()) return 0

    val widthForMaxHeight = this.getWidthForMaxHeight()

    var height = 0

    val metrics = DisplayMetrics()
    activity.windowManager?.defaultDisplay?.getMetrics(metrics)
    if (widthForMaxHeight > metrics.widthPixels) {
        // Example: a tallest image 1080 wide and 400 high on a 720-pixel screen gives wt =
        // 360/1080 = 0.333 and a height of 400 - 133 = 266.
        val wt = (widthForMaxHeight - metrics.widthPixels).toDouble() / widthForMaxHeight.toDouble()
        val mh = this.getHeightData().getMaxNumber().toDouble() - wt * this.getHeightData().getMaxNumber().toDouble()
        height = mh.toInt()
    } else {
        // Example: a tallest image 360 wide and 400 high on a 720-pixel screen gives wt = 0.5 and
        // a height of 600.
        val wt = (metrics.widthPixels - widthForMaxHeight).toDouble() / metrics.widthPixels.toDouble()
        val mh = this.getHeightData().getMaxNumber().toDouble() + wt * this.getHeightData().getMaxNumber().toDouble()
        height = mh.toInt()
    }
    return height
}

fun ArrayList<ImageSizes>?.getHeight(context: Context): Int {
    if (this == null || this.isEmpty()) return 0

    val widthForMaxHeight = this.getWidthForMaxHeight()

    var height = 0

    val metrics = DisplayMetrics()
    (context as Activity).windowManager?.defaultDisplay?.getMetrics(metrics)
    if (widthForMaxHeight > metrics.widthPixels) {
        val wt = (widthForMaxHeight - metrics.widthPixels).toDouble() / widthForMaxHeight.toDouble()
        val mh = this.getHeightData().getMaxNumber().toDouble() - wt * this.getHeightData().getMaxNumber().toDouble()
        height = mh.toInt()
    } else {
        val wt = (metrics.widthPixels - widthForMaxHeight).toDouble() / metrics.widthPixels.toDouble()
        val mh = this.getHeightData().getMaxNumber().toDouble() + wt * this.getHeightData().getMaxNumber().toDouble()
        height = mh.toInt()
    }
    return height
}

fun ArrayList<ImageSizes>?.getHeightData(): ArrayList<Int> {
    val data = ArrayList<Int>()
    for(item in this ?: ArrayList()) data.add(item.height)
    return data
}

fun ArrayList<ImageSizes>?.getWidthForMaxHeight(): Int {
    var result = this?.get(0)
    for (item in this ?: ArrayList()) {
        // The strict comparison keeps the first image when several share the tallest height.
        if((result?.height ?: 0) < item.height) result = item
    }
    return result?.width ?: 0
}

fun ArrayList<Int>?.getMaxNumber(): Int {
    var data = this?.get(0) ?: 0
    for(item in this ?: ArrayList()) { if(data < item) data = item }
    return data
}
