package com.privevan.common.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * While the app bar is not fully collapsed, the list below it is pushed down by the part still
 * shown; this pads the list's bottom by as much, so its last items can be scrolled into view.
 */
class DontGoUnderCollapsingToolbarListener(
    appBarLayout: AppBarLayout,
    private val recyclerView: RecyclerView
) : AppBarLayout.OnOffsetChangedListener {

    init {
        recyclerView.clipToPadding = false
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            appBarLayout.totalScrollRange + verticalOffset
        )
    }
}
