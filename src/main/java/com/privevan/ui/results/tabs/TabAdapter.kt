/*
 * Supplies the results tab pages to a ViewPager2 hosted by a parent fragment. It chooses both the
 * number of pages and the `ResultsType` each page loads from the three flags. When results are by
 * time, there is a team page and two leaderboards, sorted by completion date and by elapsed time.
 * Otherwise there are three points pages if the user has extended, or else two pages.
 */
package com.privevan.ui.results.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment
import com.privevan.ui.results.tabs.teamresult.TeamResultFragment

class TabAdapter(
        parentFragment: Fragment,
        private val resultsByTime: Boolean,
        private val hasTimeExtension: Boolean,
        private val userHasExtended: Boolean
) : FragmentStateAdapter(parentFragment) {
    /**
     * This count must match the branches of `createFragment`, because any position beyond them
     * throws. For example, `resultsByTime=false` and `userHasExtended=false` give 2 pages,
     * whatever `hasTimeExtension` is.
     */
    override fun getItemCount() = if (!resultsByTime && !userHasExtended) 2 else 3
    
    override fun createFragment(position: Int): Fragment = when {
        resultsByTime -> when (position) {
            TAB_MY_TEAM -> TeamResultFragment.newInstance(ResultsType.DEFAULT)
            TAB_LEADERBOARD1 -> LeaderboardFragment.newInstance(ResultsType.COMPLETED_DATE)
            TAB_LEADERBOARD2 -> LeaderboardFragment.newInstance(ResultsType.ELAPSED_TIME)
            else -> throw IllegalStateException("Don't have position $position")
        }
        else -> if (userHasExtended) {
            when (position) {
                TAB_MY_TEAM -> TeamResultFragment.newInstance(ResultsType.POINTS_EXTENDED_TIME)
                TAB_LEADERBOARD1 -> LeaderboardFragment.newInstance(ResultsType.POINTS_EXTENDED_TIME)
                TAB_LEADERBOARD2 -> LeaderboardFragment.newInstance(ResultsType.POINTS_BASE_TIME)
                else -> throw IllegalStateException("Don't have position $position")
            }
        } else {
            // `hasTimeExtension` only matters on this two-page path. True gives base-time points,
            // and false gives the default type.
            val type = if (hasTimeExtension) ResultsType.POINTS_BASE_TIME else ResultsType.DEFAULT
            when (position) {
                TAB_MY_TEAM -> TeamResultFragment.newInstance(type)
                TAB_LEADERBOARD1 -> LeaderboardFragment.newInstance(type)
                else -> throw IllegalStateException("Don't have position $position")
            }
        }
    }
    
    companion object {
        /**
         * These are the page positions that `createFragment` switches on.
         */
        const val TAB_MY_TEAM = 0
        const val TAB_LEADERBOARD1 = 1
        const val TAB_LEADERBOARD2 = 2
    }
}
