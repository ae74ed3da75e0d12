// The settings screen: its title, and nothing more in this slice of the app.
package com.app.youzhuang.views.fragment.profile

import android.support.core.functional.Navigable
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.views.fragment.BlankFragment

@ActionBarOptions(back = true, title = R.string.title_setting)
class SettingFragment : BlankFragment() {
    companion object {
        fun show(nav: Navigable) = nav.animNavigate(R.id.settingFragment)
    }
}
