/*
 * Shows treasure tasks in a RecyclerView list and diffs each submitted list so only changed rows
 * rebind. Each row is bound with its task together with the last location stored by
 * updateDistances.
 */
package com.privevan.ui.tasks.treasure.treasureList;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.privevan.R;
import com.privevan.data.tasks.treasure.TreasureTask;

class TreasureAdapter extends ListAdapter<TreasureTask, TreasureViewHolder> {

    private Location currentLocation;

    public static final DiffUtil.ItemCallback<TreasureTask> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<TreasureTask>() {
        @Override
        public boolean areItemsTheSame(TreasureTask oldItem, TreasureTask newItem) {
            // Rows are matched by id; areContentsTheSame then uses equals to decide whether a
            // matched row is rebound.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(TreasureTask oldItem, TreasureTask newItem) {
            return oldItem.equals(newItem);
        }
    };

    public TreasureAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public TreasureViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_treasure, parent, false);
        return new TreasureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TreasureViewHolder holder,
                                 final int position) {
        // currentLocation is null until updateDistances is first called, so rows bound before then
        // receive null.
        holder.setItem(getItem(position), currentLocation);
    }

    /**
     * Stores the location that onBindViewHolder passes to each row bound after this call.
     */
    public void updateDistances(final Location location) {
        currentLocation = location;
    }
}
