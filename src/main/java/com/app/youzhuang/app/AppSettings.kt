/*
 * Picks an image in the gallery and crops it, through other apps.
 */
package com.app.youzhuang.app

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.app.youzhuang.extensions.getFilePath
import java.io.File

class AppSettings(private val activity: AppActivity) {
    fun openGalleryForImage(picked: (Uri) -> Unit) =
        activity.startForResult(Intent(Intent.ACTION_PICK).setType("image/*")) { data -> data?.data?.let(picked) }

    /** Crops [uri] into a file of the cache and hands on the cropped file's path. */
    fun openCropImage(uri: Uri, cropped: (String) -> Unit) {
        val output = Uri.fromFile(File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        val intent = Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
        activity.startForResult(intent) { data -> cropped(activity.getFilePath(data?.data ?: output)) }
    }
}
