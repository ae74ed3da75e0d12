// A screen that this slice of the app only opens, with the title of its ActionBarOptions.
package com.app.youzhuang.views.fragment

import android.support.core.annotations.LayoutId
import com.app.youzhuang.R
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.app.AppViewModel

@LayoutId(R.layout.fragment_blank)
@MainBottomBarOption(visible = false)
open class BlankFragment : AppFragment<AppViewModel>()
