/*
 * Stand-in for the android.support.core library (no registry serves it): paths of Uris, Uris of paths.
 */
package android.support.core.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {
    /** A file Uri's own path, a media row's file, or else a copy of the content in the cache. */
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path!!
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst() && it.getString(column) != null) return it.getString(column)
        }
        val copy = File(context.cacheDir, "${System.currentTimeMillis()}_${uri.lastPathSegment}")
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.path
    }

    /** The file's Uri from the app's FileProvider, whose authority is the application id + ".fileprovider". */
    fun getUri(context: Context, path: String, applicationId: String): Uri =
        FileProvider.getUriForFile(context, "$applicationId.fileprovider", File(path))
}
