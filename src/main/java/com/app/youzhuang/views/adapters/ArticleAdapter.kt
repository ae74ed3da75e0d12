/*
 * The rows of an article list; a tapped row goes to the item click listener.
 */
package com.app.youzhuang.views.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.R
import com.app.youzhuang.app.AppActivity
import com.app.youzhuang.models.Article

/**
 * Constructing the adapter attaches it: init sets the layout manager and installs the adapter on
 * the RecyclerView.
 */
class ArticleAdapter(recyclerView: RecyclerView, private val activity: AppActivity) : RecyclerView.Adapter<ArticleAdapter.Holder>() {
    private var items: List<Article> = emptyList()
    /**
     * A no-op until a listener is set, so early taps do nothing.
     */
    private var onItemClick: (Article) -> Unit = {}

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = this
    }

    /** Replaces the rows. */
    fun submit(list: List<Article>?) {
        // A null list shows no rows.
        items = list ?: emptyList()
        // Rebinds every row; there is no diffing and no change animation.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Article) -> Unit) {
        // The click lambdas read this field when tapped, so a listener set after binding still
        // applies.
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    /**
     * The root of item_article must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(activity.layoutInflater.inflate(R.layout.item_article, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = items[position]
        holder.title.text = article.art_Title
        // Set again on every bind, so a recycled row reports the article it now shows.
        holder.title.setOnClickListener { onItemClick(article) }
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)
}
