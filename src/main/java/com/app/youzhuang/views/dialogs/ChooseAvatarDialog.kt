/*
 * Asks whether to choose a new avatar picture or to delete the avatar.
 */
package com.app.youzhuang.views.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.app.youzhuang.R

class ChooseAvatarDialog(private val context: Context) {
    fun show(onNewPicture: () -> Unit, onDelete: () -> Unit) {
        AlertDialog.Builder(context)
            .setItems(arrayOf(context.getString(R.string.text_new_picture), context.getString(R.string.text_delete_avatar))) { _, which ->
                if (which == 0) onNewPicture() else onDelete()
            }
            .show()
    }
}
