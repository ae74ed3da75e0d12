// Who the user follows (1) or who follows the user (0): its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.profile.follow

import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.views.fragment.BlankFragment

@ActionBarOptions(back = true, title = R.string.title_follow)
class FollowFragment : BlankFragment() {
    companion object {
        fun show(nav: Navigable, type: Int) = nav.animNavigate(R.id.followFragment, type.toBundle())
    }
}
