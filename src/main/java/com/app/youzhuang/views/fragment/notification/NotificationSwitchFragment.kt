/*
 * Message list screen with a back button in the action bar and the main bottom bar hidden. Other
 * screens reach it through the companion show, and its one button leads on to
 * NotificationFragment.
 */
package com.app.youzhuang.views.fragment.notification

import android.support.core.annotations.LayoutId
import android.support.core.functional.Navigable
import android.widget.Button

import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.viewmodels.AuthorViewModel

/**
 * 消息页面
 */
@LayoutId(R.layout.fragment_notification_switch)
@ActionBarOptions(title = R.string.text_message_list, back = true, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class NotificationSwitchFragment : AppFragment<AuthorViewModel>() {


    companion object {
        /**
         * Navigates the given Navigable to the notificationSwitchFragment destination with the
         * app's animated navigation.
         */
        fun show(nav: Navigable) {
            nav.animNavigate(R.id.notificationSwitchFragment)
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun setListener() {
        super.setListener()

        // Hands this fragment to NotificationFragment.show as its navigator.
        requireView().findViewById<Button>(R.id.btSystemNotify).setOnClickListener {
            NotificationFragment.show(this)
        }

    }
}
