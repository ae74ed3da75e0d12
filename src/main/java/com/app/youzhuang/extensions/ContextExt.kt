/*
 * Thin Context wrappers that pass the receiver to FileUtils for path and Uri conversion.
 */
package com.app.youzhuang.extensions

import android.content.Context
import android.net.Uri
import android.support.core.utils.FileUtils

fun Context.getFilePath(uri: Uri): String {
    return FileUtils.getPath(this, uri)

}

fun Context.UriFromPath(path: String, applicationId: String): Uri {

    return FileUtils.getUri(this, path, applicationId)
}
