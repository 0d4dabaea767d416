/*
 * Backs a RecyclerView of task rows and diffs new lists with Item.DIFF_CALLBACK. Each Item
 * subtype's layout resource id also serves as its view type. getItemViewType picks the id,
 * onCreateViewHolder inflates that layout and chooses the holder class from the same id, and
 * onBindViewHolder hands the item to that holder. The click listener and the Glide request manager
 * reach only the holders that are built with them.
 */
package com.privevan.ui.tasks.pindetails.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privevan.R
import com.privevan.common.Recycleable

/**
 * The task screens' list: one view type per Item subtype.
 */
class Adapter(
    private val listener: ViewHolder.OnItemClickListener,
    private val glide: RequestManager
) : ListAdapter<Item, ViewHolder<*>>(Item.DIFF_CALLBACK) {

    /**
     * The when has no else branch, so it compiles only while it names every Item subtype.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.CheckboxesItem -> R.layout.item_pin_details_checkboxes
        is Item.QrItem -> R.layout.item_pin_details_qr
        is Item.SpaceItem -> R.layout.item_pin_details_space
        is Item.ImageItem -> R.layout.item_pin_details_image
        is Item.AnsweredImageItem -> R.layout.item_pin_details_answered_image
        is Item.HeaderItem -> R.layout.item_pin_details_header
        is Item.QuestionItem -> R.layout.item_pin_details_question
        is Item.AnswerItem -> R.layout.item_pin_details_answer
        is Item.GiveUpItem -> R.layout.item_pin_details_give_up
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any id not matched above, the give-up layout included, gets a GiveUpItemHolder, so each
        // new view type needs its own branch here.
        return when (viewType) {
            R.layout.item_pin_details_checkboxes -> ViewHolder.CheckboxesHolder(view)
            R.layout.item_pin_details_qr -> ViewHolder.QRCodeViewHolder(view)
            R.layout.item_pin_details_space -> ViewHolder.SpaceItemHolder(view)
            R.layout.item_pin_details_image -> ViewHolder.ImageHolder(view, listener, glide)
            R.layout.item_pin_details_answered_image -> ViewHolder.AnsweredImageHolder(view, listener, glide)
            R.layout.item_pin_details_header -> ViewHolder.HeaderItemHolder(view)
            R.layout.item_pin_details_question -> ViewHolder.QuestionHolder(view)
            R.layout.item_pin_details_answer -> ViewHolder.AnswerHolder(view, listener)
            else -> ViewHolder.GiveUpItemHolder(view, listener)
        }
    }

    /**
     * The cast is unchecked. It holds because the holder was created for the view type of the item
     * at this position.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        (holder as ViewHolder<Item>).bind(getItem(position))
    }

    /**
     * Only holders that implement Recycleable release anything here.
     */
    override fun onViewRecycled(holder: ViewHolder<*>) {
        (holder as? Recycleable)?.recycle()
    }
}
