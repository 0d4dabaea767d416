/*
 * Shows rules sections by title and turns each tap into the section's key on a PublishSubject,
 * which only reaches subscribers that are already present.
 */
package com.privevan.ui.rules.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privevan.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A list of rules sections; a tap sends the section's key.
 */
class RuleSelectionAdapter(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<RuleSelectionAdapter.SectionHolder>() {

    /**
     * Taps made before anyone subscribes are dropped.
     */
    private val selections = PublishSubject.create<String>()

    private var sections: List<RuleSection> = emptyList()

    fun sectionSelected(): Observable<String> = selections

    /**
     * Does not notify the RecyclerView, so the list must be set before the adapter is attached.
     */
    fun setList(list: List<RuleSection>) {
        sections = list
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(inflater.inflate(R.layout.item_rule_section, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = sections[position]
        holder.title.setText(section.titleRes)
        // The listener is set on each bind and captures the section at this position.
        holder.itemView.setOnClickListener { selections.onNext(section.key) }
    }

    class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.rule_section_title)
    }
}
