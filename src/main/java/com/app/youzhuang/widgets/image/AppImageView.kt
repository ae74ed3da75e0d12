/*
 * An ImageView that loads its picture from a URL.
 */
package com.app.youzhuang.widgets.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class AppImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setImageUrl(url: String) {
        Glide.with(this).load(url).into(this)
    }
}
