/*
 * Shows the brain teaser items with ListAdapter diffing. Each item's layout resource serves as its
 * view type, so onCreateViewHolder inflates that layout directly. Question holders get the
 * listener for answer, submit and hint-purchase callbacks.
 */
package com.privevan.ui.tasks.expert.questionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privevan.R

/**
 * The brain teaser list: a description on top, then one card a question.
 */
class Adapter(private val listener: QuestionInteractionListener) :
    ListAdapter<Item, ViewHolder<*>>(DIFF_CALLBACK) {

    interface QuestionInteractionListener {
        fun onAnswerSelected(id: Int, answerNumber: Int)
        fun onSubmitClicked(id: Int)
        fun onOpenPurchaseHintsDialog()
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Item.TopTextItem -> R.layout.item_expert_top_text
        is Item.ExpertItem -> R.layout.item_expert_question
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than the top text layout gets a question holder.
        return if (viewType == R.layout.item_expert_top_text) ViewHolder.TopTextItemViewHolder(view)
        else ViewHolder.ExpertViewHolder(view, listener)
    }

    /**
     * The holder made for this position's view type is assumed to accept the item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        (holder as ViewHolder<Item>).bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            // Questions match by id, so a new answer updates the existing card. TopTextItem is a
            // single object, so identity matches it with itself.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                if (oldItem is Item.ExpertItem && newItem is Item.ExpertItem) oldItem.task.id == newItem.task.id
                else oldItem === newItem

            // Data class equality compares the whole Expert.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }
}
