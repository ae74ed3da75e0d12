// One article, by its art_No: its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.community.article

import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.views.fragment.BlankFragment

@ActionBarOptions(back = true, title = R.string.title_article_detail)
class ArticleDetailFragment : BlankFragment() {
    companion object {
        fun show(nav: Navigable, artNo: Int) = nav.animNavigate(R.id.articleDetailFragment, artNo.toBundle())
    }
}
