/*
 * A web page: the title of the Triple in the action bar and its URL in a WebView.
 */
package com.app.youzhuang.views.fragment.webview

import android.support.core.annotations.LayoutId
import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import android.webkit.WebView
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.app.AppViewModel
import com.app.youzhuang.extensions.animNavigate

@LayoutId(R.layout.fragment_webview)
@ActionBarOptions(back = true, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class WebviewFragment : AppFragment<AppViewModel>() {
    /**
     * first is a string resource id for the title and second is the URL; third is not read in this
     * class.
     */
    private val page by argument<Triple<Int, String, Boolean>>()

    override fun initView() {
        super.initView()
        requireView().findViewById<WebView>(R.id.webView).apply {
            // Enabled before loadUrl so that page scripts run on the very first load.
            settings.javaScriptEnabled = true
            loadUrl(page.second)
        }
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        // The annotation sets no title, so the title from the Triple is set here. It is set again
        // on every resume, so it is back whenever this screen returns to the front.
        getAppActivity().supportActionBar?.setTitle(page.first)
    }

    companion object {
        fun show(nav: Navigable, page: Triple<Int, String, Boolean>) {
            nav.animNavigate(R.id.webviewFragment, page.toBundle())
        }
    }
}
