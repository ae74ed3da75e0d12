// Who the user follows (1) or who follows the user (0): opened with its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.profile.follow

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
@ActionBarOptions(back = true, title = R.string.title_follow, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class FollowFragment : AppFragment<AppViewModel>() {
    companion object {
        fun show(nav: Navigable, type: Int) {
            nav.animNavigate(R.id.followFragment, type.toBundle())
        }
    }
}
