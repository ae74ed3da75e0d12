/*
 * Goods of the points mall, in gold or in points, and a loading row.
 */
package com.app.youzhuang.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.R
import com.app.youzhuang.models.Good
import com.app.youzhuang.widgets.image.AppImageView

/**
 * isGold is fixed at construction and picks, for every row, the image field and the price field.
 */
class PointMallAdapter(recyclerView: RecyclerView, private val isGold: Boolean) : RecyclerView.Adapter<PointMallAdapter.Holder>() {
    /**
     * Goods accumulate across submit calls; only clear empties them.
     */
    private val items = ArrayList<Good>()
    private var loading = false
    private var onBuy: (Good) -> Unit = {}
    private var onItemClick: (Good) -> Unit = {}

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    fun submit(list: List<Good>) {
        // Appends, so a fresh list needs clear first.
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        // Adds or removes one trailing loading row after the goods.
        this.loading = loading
        notifyDataSetChanged()
    }

    fun setOnBuyClickListener(listener: (Good) -> Unit) {
        onBuy = listener
    }

    fun setOnItemClickListener(listener: (Good) -> Unit) {
        onItemClick = listener
    }

    /**
     * Ten goods while loading give 11 rows, the last being the loading row.
     */
    override fun getItemCount() = items.size + if (loading) 1 else 0

    /**
     * Type 0 is a good; type 1, which is any position past the goods, is the loading row.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(if (viewType == 0) LayoutInflater.from(parent.context).inflate(R.layout.item_point_mall, parent, false) else ProgressBar(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The loading row has no Good, so binding stops here.
        val good = items.getOrNull(position) ?: return
        val view = holder.itemView
        // The fixed host prefix is joined with image_path and then image for gold goods, else
        // image_file.
        view.findViewById<AppImageView>(R.id.ivImage).setImageUrl("https://api.mall.example" + good.image_path + if (isGold) good.image else good.image_file)
        view.findViewById<TextView>(R.id.tvName).text = good.name
        // Gold goods show their gold price, the others their points.
        view.findViewById<TextView>(R.id.tvPrice).text = if (isGold) good.gold else good.points
        // Listeners are set again on every bind, so a recycled row acts on the good it now shows.
        view.findViewById<View>(R.id.btBuy).setOnClickListener { onBuy(good) }
        view.setOnClickListener { onItemClick(good) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
