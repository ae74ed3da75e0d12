/*
 * The user's skin types, in a row.
 */
package com.app.youzhuang.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.youzhuang.R

/**
 * Installs itself on the RecyclerView with a horizontal linear layout.
 */
class InfoAdapter(recyclerView: RecyclerView) : RecyclerView.Adapter<InfoAdapter.Holder>() {
    private var items: List<String> = emptyList()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = this
    }

    fun submitList(list: List<String>) {
        // Keeps the given list itself, not a copy.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_info, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Each row shows one string as it is.
        holder.text.text = items[position]
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
