/*
 * Shows every filter as a check box in one flat list. The current selection lives in a
 * BehaviorSubject seeded from Preferences, and selectionChanges exposes that subject. refreshState
 * pushes a selection made elsewhere into the subject and rebinds all rows.
 */
package com.privevan.ui.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.privevan.R
import com.privevan.preferences.Preferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * One check box a filter, group after group. A tap stores the new choice in Preferences at once.
 */
class FilterAdapter(
    private val inflater: LayoutInflater,
    groups: List<List<Filter>>
) : RecyclerView.Adapter<FilterAdapter.Holder>() {

    /**
     * Groups are flattened in order, so row positions run through the first group, then the next.
     */
    private val filters = groups.flatten()
    private val selection = BehaviorSubject.createDefault(Preferences.selectedFilters())

    /**
     * Only a selection that differs from the current one is emitted, so observers see no repeats.
     * The rows are redrawn either way.
     */
    fun refreshState(selected: Set<Filter>) {
        if (selected != selection.value) selection.onNext(selected)
        notifyDataSetChanged()
    }

    fun selectionChanges(): Observable<Set<Filter>> = selection

    override fun getItemCount() = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.item_filter, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val filter = filters[position]
        // The listener is removed before isChecked is set. Otherwise binding a recycled row would
        // fire the previous filter's listener and write a stale selection.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.setText(filter.title)
        holder.checkBox.isChecked = filter in selection.value!!
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            val selected = if (isChecked) selection.value!! + filter else selection.value!! - filter
            selection.onNext(selected)
            Preferences.updateFilters(selected)
        }
    }

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
