// The system notifications: its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.notification

import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.views.fragment.BlankFragment

@ActionBarOptions(back = true, title = R.string.title_system_notification)
class NotificationFragment : BlankFragment() {
    companion object {
        fun show(nav: Navigable) = nav.animNavigate(R.id.notificationFragment)
    }
}
