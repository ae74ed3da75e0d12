/*
 * Asks for a permission through the activity and runs the block once it is held.
 */
package com.app.youzhuang.app

import android.Manifest

class AppPermission(private val activity: AppActivity) {
    fun accessCamera(granted: () -> Unit) = activity.requestPermission(Manifest.permission.CAMERA, granted)

    fun accessStorage(granted: () -> Unit) = activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, granted)
}
