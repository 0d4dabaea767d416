/*
 * A row holder; each subclass fills its view from one item in bind.
 */
package com.privevan.common.recyclerview.adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder<I>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: I)
}
