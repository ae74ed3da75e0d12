// The system notifications: opened with its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.notification

import android.support.core.annotations.LayoutId
import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.extensions.animNavigate

@LayoutId(R.layout.fragment_blank)
@ActionBarOptions(back = true, title = R.string.title_system_notification, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class NotificationFragment : AppFragment<AppViewModel>() {
    companion object {
        fun show(nav: Navigable) {
            nav.animNavigate(R.id.notificationFragment)
        }
    }
}
