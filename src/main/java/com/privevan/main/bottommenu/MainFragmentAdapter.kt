/*
 * Supplies the main screen's ViewPager2 pages from a list of fixed item ids built from
 * TabsSettings. getItemCount, getItemId and containsItem all read that list, and createFragment
 * maps each id to its fragment, so a page keeps its identity when tabs before it appear or vanish.
 * refresh rebuilds the list and notifies the pager only when the list changes. currentFragment
 * finds the live fragment for currentPosition through the tag that FragmentStateAdapter gives it.
 */
package com.privevan.main.bottommenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privevan.App
import com.privevan.main.TabsSettings
import com.privevan.main.intro.IntroFragment
import com.privevan.map.MapFragment
import com.privevan.ui.chat.ChatFragment
import com.privevan.ui.more.MoreFragment
import com.privevan.ui.notifications.NotificationsFragment
import com.privevan.ui.results.ResultsFragment
import com.privevan.ui.teams.TeamsFragment

class MainFragmentAdapter(private val parentActivity: FragmentActivity, tabsSettings: TabsSettings) : FragmentStateAdapter(parentActivity) {

    /**
     * Kept up to date by the caller; a value past the end of ids makes currentFragment look up the
     * tag "fnull", which no page has.
     */
    var currentPosition = 0

    // FragmentStateAdapter adds each page's fragment under the tag "f" + its item id.
    val currentFragment: Fragment?
        get() = parentActivity.supportFragmentManager.findFragmentByTag("f${ids.getOrNull(currentPosition)}")

    private var ids: List<Long> = generateIdsList(tabsSettings)

    override fun getItemCount(): Int {
        return ids.size
    }

    override fun createFragment(position: Int): Fragment {
        // Chooses by id, not by position, so the same position can hold different pages under
        // different settings.
        return when (getItemId(position)) {
            ID_GAME_INTRO -> IntroFragment()
            ID_GAME_MAP -> MapFragment()
            ID_RESULTS -> ResultsFragment()
            ID_CHAT -> ChatFragment()
            ID_TEAM -> {
                // The teams page takes its event and team ids from the stored event at the moment
                // it is created.
                val event = App.gameComponent().gameStorage().getEventWithTeam()
                TeamsFragment.newInstance(event.event.id, event.team!!.id)
            }
            ID_NOTIFICATIONS -> NotificationsFragment()
            ID_MORE -> MoreFragment()
            else -> throw IllegalArgumentException("Unknown fragment ID")
        }
    }

    override fun getItemId(position: Int): Long {
        return ids[position]
    }

    /**
     * Lets FragmentStateAdapter drop saved fragments whose id left the list after a refresh.
     */
    override fun containsItem(itemId: Long): Boolean {
        return ids.contains(itemId)
    }

    /**
     * Chat, notifications and more are always added, so there are at least three pages. For
     * example, with map and team on and the rest off, the list is [1, 3, 4, 5, 6], which gives
     * five pages.
     */
    private fun generateIdsList(settings: TabsSettings): List<Long> {
        val ids = mutableListOf<Long>()

        with(settings) {
            if (showGameIntroTab) ids.add(ID_GAME_INTRO)
            if (showGameMapTab) ids.add(ID_GAME_MAP)
            if (showResultsTab) ids.add(ID_RESULTS)
            ids.add(ID_CHAT)
            if (showTeamTab) ids.add(ID_TEAM)
            ids.add(ID_NOTIFICATIONS)
            ids.add(ID_MORE)
        }

        return ids
    }

    fun refresh(newSettings: TabsSettings) {
        val newIds = generateIdsList(newSettings)
        // Every state of the activity lands here, also while a page's fragment is being resumed:
        // the pages reload only when the tab set changes.
        if (newIds == ids) return
        ids = newIds
        notifyDataSetChanged()
    }

    companion object {
        /**
         * These values also fix the page order and never change, which keeps item ids stable
         * across refreshes.
         */
        private const val ID_GAME_INTRO = 0L
        private const val ID_GAME_MAP = 1L
        private const val ID_RESULTS = 2L
        private const val ID_CHAT = 3L
        private const val ID_TEAM = 4L
        private const val ID_NOTIFICATIONS = 5L
        private const val ID_MORE = 6L
    }
}
