/*
 * Maps each Item subtype to a layout id and uses that id as the view type. onCreateViewHolder
 * inflates it and creates the matching Holder, and onBindViewHolder binds with a cast chosen by
 * the item's type.
 */
package com.privevan.ui.results.imagematch.detail.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privevan.R

/**
 * The rows of one photo match result; each Item subtype has its own layout and holder.
 */
class Adapter : ListAdapter<Item, Holder<*>>(Item.DIFF_CALLBACK) {

    /**
     * Layout ids double as view types. With no else, this when compiles only because it covers
     * every Item subtype, so a new subtype needs a branch here and in both methods below.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Item.StatusItem -> R.layout.item_bottomsheet_checkboxes
        is Item.SubmittedMissing -> R.layout.item_holder_result_missing_checkedin
        is Item.AnswerItem -> R.layout.item_image_match_result_answer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_bottomsheet_checkboxes -> Holder.StatusHolder(view)
            // Any unmatched view type falls to AnswerHolder, so a new layout must get its own
            // branch before this else.
            R.layout.item_holder_result_missing_checkedin -> Holder.SubmittedMissingHolder(view)
            else -> Holder.AnswerHolder(view)
        }
    }

    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
        // The casts hold only while getItemViewType and onCreateViewHolder pair each subtype with
        // the same holder.
        when (val item = getItem(position)) {
            is Item.StatusItem -> (holder as Holder.StatusHolder).bind(item)
            is Item.SubmittedMissing -> (holder as Holder.SubmittedMissingHolder).bind(item)
            is Item.AnswerItem -> (holder as Holder.AnswerHolder).bind(item)
        }
    }
}
