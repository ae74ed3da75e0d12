/*
 * Lists mall items for exchange in one of two modes, chosen by a Pair config passed as arguments.
 * The pair's first value sets the mode and its second becomes the item's activityId. Each refresh
 * clears the adapter and posts the config to getGoodListPoint. Results and loading state return
 * through observers. Buying stamps the mode and activityId onto the item before opening
 * ConfirmOrderFragment.
 */
package com.app.youzhuang.views.fragment.profile.point_mall

import android.support.core.annotations.LayoutId
import android.support.core.extensions.observe
import android.support.core.extensions.toBundle
import android.support.core.functional.Navigable
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.youzhuang.R
import com.app.youzhuang.annotations.ActionBarOptions
import com.app.youzhuang.annotations.MainBottomBarOption
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.animNavigate
import com.app.youzhuang.viewmodels.ShoppingViewModel
import com.app.youzhuang.views.adapters.PointMallAdapter
import com.app.youzhuang.views.fragment.webview.WebviewFragment

@LayoutId(R.layout.fragment_point_mall)
@ActionBarOptions(back = true, title = R.string.text_points_mall, visible = true, visibleHome = false)
@MainBottomBarOption(visible = false)
class PointMallFragment : AppFragment<ShoppingViewModel>() {
    private lateinit var mAdapter: PointMallAdapter
    /**
     * Read lazily from the arguments under the Pair class name. For example, (1, "a") gives the
     * gold mode and activityId "a".
     */
    private val config: Pair<Int, String> by lazy {
        arguments?.get(Pair::class.java.name) as Pair<Int, String>
    }

    override fun initView() {
        super.initView()
        // mAdapter is lateinit, so it must be built here before setListener and observeData reach
        // it. The flag is true only when the mode is 1.
        mAdapter = PointMallAdapter(requireView().findViewById(R.id.rvProduct), config.first == 1)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun setListener() {
        super.setListener()
        mAdapter.setOnBuyClickListener {
            // Copying the mode onto the item lets ConfirmOrderFragment's type checks and the
            // changeGoods payload match this list.
            it.type = config.first
            it.activityId = config.second
            ConfirmOrderFragment.show(this, it)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refreshData()
        }
        mAdapter.setOnItemClickListener {
            // Uses image_detail_file when the mode is 0 and image_detail otherwise, which is the
            // reverse test of ConfirmOrderFragment's type == 1.
            WebviewFragment.show(this, Triple(R.string.app_name,
                "https://api.mall.example"+it.image_path+if (config.first==0) it.image_detail_file else it.image_detail
                ,false))
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.getGoodListPointSuccess.observe(this){
            // Prize entries are submitted first. Then goods (mode 0) or list (any other mode)
            // follow, and a null field becomes an empty list.
            mAdapter.submit(it?.prize?:ArrayList())
            mAdapter.submit((if (config.first==0) it?.goods else it?.list)?:ArrayList())
        }
        viewModel.refreshLoading.observe(this) {
            // Expects a non-null flag, which drives both the adapter's loading state and the swipe
            // spinner.
            mAdapter.setLoading(it!!)
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = it
        }
    }

    private fun refreshData() {
        // Empties the adapter before the request so its rows are rebuilt from the next result.
        mAdapter.clear()
        viewModel.getGoodListPoint.postValue(config)
    }

    companion object {
        fun show(nav: Navigable, config: Pair<Int, String>) {
            nav.animNavigate(R.id.pointMallFragment, config.toBundle())
        }
    }

}
