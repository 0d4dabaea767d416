/*
 * Shows the result details of one question task in a RecyclerView, with one row type per Item
 * subtype. getItemViewType maps each item to a constant, onCreateViewHolder inflates that
 * constant's layout and wraps it in the matching Holder, and onBindViewHolder casts the holder
 * back and binds the item. The three constants, the layout map and both when blocks must stay in
 * step. A type missing from the map fails in getValue before the when's else branch is reached.
 */
package com.privevan.ui.results.questiontask.detail.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import com.privevan.R

class Adapter : ListAdapter<Item, Holder<*>>(Item.DIFF_CALLBACK) {

    /**
     * The type comes from the item's runtime subtype, e.g. an AnswerItem gives 2, which selects
     * the expert-and-explorer result layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Item.StatusItem -> TYPE_STATUS
            is Item.AnswerItem -> TYPE_ANSWER
            is Item.SubmittedMissing -> TYPE_SUBMITTED_MISSING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val itemView = LayoutInflater.from(parent.context)
                .inflate(getLayoutRes(viewType), parent, false)
        return when (viewType) {
            TYPE_STATUS -> Holder.StatusHolder(itemView)
            TYPE_ANSWER -> Holder.AnswerHolder(itemView)
            TYPE_SUBMITTED_MISSING -> Holder.SubmittedMissingHolder(itemView)
            else -> throw IllegalArgumentException("Unknown view type = $viewType")
        }
    }

    /**
     * The casts only hold because RecyclerView hands in a holder created for this position's view
     * type; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        when (val item = getItem(position)) {
            is Item.StatusItem -> (holder as Holder.StatusHolder).bind(item)
            is Item.AnswerItem -> (holder as Holder.AnswerHolder).bind(item)
            is Item.SubmittedMissing -> (holder as Holder.SubmittedMissingHolder).bind(item)
            else -> throw IllegalArgumentException("Unknown item = $item")
        }
    }

    companion object {

        private const val TYPE_STATUS = 1
        private const val TYPE_ANSWER = 2
        private const val TYPE_SUBMITTED_MISSING = 3

        /**
         * getValue throws NoSuchElementException for a type with no entry here.
         */
        private val typeToLayoutRes = mapOf(
                TYPE_STATUS to R.layout.item_bottomsheet_checkboxes,
                TYPE_ANSWER to R.layout.item_task_expert_and_explorer_result,
                TYPE_SUBMITTED_MISSING to R.layout.item_holder_result_missing_checkedin
        )

        @LayoutRes
        private fun getLayoutRes(type: Int) = typeToLayoutRes.getValue(type)
    }
}
