/*
 * Lists the articles of one category in a pull-to-refresh view. Writing the category to the view
 * model's articleList asks for data. The results come back through articleListSuccess into the
 * adapter, and refreshLoading drives the refresh spinner.
 */
package com.app.youzhuang.views.fragment.community.article

import android.os.Bundle
import android.support.core.annotations.LayoutId
import android.support.core.extensions.observe

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.youzhuang.R
import com.app.youzhuang.app.AppFragment
import com.app.youzhuang.extensions.show
import com.app.youzhuang.viewmodels.ArticleViewModel
import com.app.youzhuang.views.adapters.ArticleAdapter

@LayoutId(R.layout.fragment_article)
class ArticleFragment : AppFragment<ArticleViewModel>() {

    private val mCategory by argument<String>()
    // Set in initView. setListener registers the item click on it, so initView must run before
    // setListener.
    private lateinit var mAdapter: ArticleAdapter

    override fun initView() {
        super.initView()
        mAdapter = ArticleAdapter(requireView().findViewById<RecyclerView>(R.id.rvArticle), getAppActivity())
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))
    }

    override fun onNewArguments(args: Bundle) {
        super.onNewArguments(args)
        // The localized all-categories label maps to an empty string, and any other category
        // passes through unchanged.
        viewModel.articleList.value = if (mCategory == getString(R.string.text_all)) "" else mCategory
    }

    override fun observeData() {
        super.observeData()

        viewModel.articleListSuccess.observe(this) {
            mAdapter.submit(it!!.list)
            it.list.isNullOrEmpty().show(requireView().findViewById<View>(R.id.noneLayout))
        }

        viewModel.refreshLoading.observe(this) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = it!!
        }
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Uses the same mapping as onNewArguments, so pulling to refresh reloads the current
            // category.
            viewModel.articleList.value = if (mCategory == getString(R.string.text_all)) "" else mCategory
        }

        mAdapter.setOnItemClickListener {
            // Opens the detail screen for the clicked article's art_No.
            ArticleDetailFragment.show(this, it.art_No)
        }
    }
}
