// One article, by its art_No: opened with its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.community.article

import android.support.core.annotations.LayoutId
import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.extensions.animNavigate

@LayoutId(R.layout.fragment_blank)
@ActionBarOptions(back = true, title = R.string.title_article_detail, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class ArticleDetailFragment : AppFragment<AppViewModel>() {
    companion object {
        fun show(nav: Navigable, artNo: Int) {
            nav.animNavigate(R.id.articleDetailFragment, artNo.toBundle())
        }
    }
}
