/*
 * Edits the intro: opens with the text given and hands back the confirmed text.
 */
package com.app.youzhuang.views.dialogs

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.youzhuang.R

class EditIntroDialog(private val context: Context) {
    fun show(text: String, onConfirm: (String) -> Unit) {
        val input = EditText(context).apply { setText(text) }
        AlertDialog.Builder(context)
            .setTitle(R.string.text_intro)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
