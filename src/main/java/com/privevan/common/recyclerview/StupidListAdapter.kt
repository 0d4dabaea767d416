package com.privevan.common.recyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of one row layout; itemBinder fills a row view from its item and position. Items are
 * told apart by equals.
 */
class StupidListAdapter<T>(
    private val layoutRes: Int,
    private val itemBinder: (View, T, Int) -> Unit
) : ListAdapter<T, StupidListAdapter.Holder>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}) {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        itemBinder(holder.itemView, getItem(position), position)
    }
}
