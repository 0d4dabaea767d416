/*
 * Keeps a Material bottom navigation bar in step with the tab settings and puts notification dots
 * on tabs. drawMenuItems builds the menu from TabsSettings at construction and again whenever
 * updateSettings receives different settings. The selection listener turns a tap into an
 * ItemSelected event that carries the tab's position, and it clears dots along the way. A dot is a
 * view inflated into a tab's item view, and dotIds is the shared record that showDotForItemId,
 * removeDotForItemId and updateSettings read and change.
 */
package com.privevan.main.bottommenu

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.R
import com.privevan.common.UiEvent
import com.privevan.common.UiView
import com.privevan.main.TabsSettings

class BottomMenu(
    private val bottomNavigationView: BottomNavigationView,
    private var tabsSettings: TabsSettings
) : UiView<BottomMenu.BottomMenuUiEvent>() {

    sealed class BottomMenuUiEvent : UiEvent() {
        /**
         * position is the index among the menu's current items, the same index that select and
         * getSelectedItemPosition use.
         */
        data class ItemSelected(val position: Int, val menuItem: MenuItem) : BottomMenuUiEvent()
    }

    /**
     * Maps a menu item id to the generated view id of the dot added to that item's view; a key
     * being present means a dot is shown.
     */
    private val dotIds: MutableMap<Int, Int> = HashMap()

    init {
        drawMenuItems(tabsSettings)

        bottomNavigationView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {

            override fun onNavigationItemSelected(selectedMenuItem: MenuItem): Boolean {
                with(bottomNavigationView.menu) {
                    size().let { count ->
                        if (count > 0) for (i in 0 until count) {
                            val menuItem = getItem(i)

                            if (menuItem.itemId != R.id.navigation_chat) {
                                removeDotForItemId(menuItem.itemId)
                            }

                            if (menuItem == selectedMenuItem) {
                                emit(BottomMenuUiEvent.ItemSelected(i, menuItem))
                                // true lets the bar show the item as selected; false, reached when
                                // the item is not in the menu, leaves the selection unchanged.
                                return true
                            }
                        }
                    }
                    return false
                }
            }
        })
    }

    fun select(position: Int) {
        bottomNavigationView.apply {
            selectedItemId = menu.getItem(position).itemId
        }
    }

    fun selectById(menuItemId: Int) {
        bottomNavigationView.apply {
            selectedItemId = menuItemId
        }
    }

    fun getSelectedItemPosition(): Int {
        return findMenuItemPosition(bottomNavigationView.selectedItemId)
    }

    fun updateSettings(tabsSettings: TabsSettings) {
        if (tabsSettings == this.tabsSettings) return

        // The keys are copied because removeDotForItemId removes from dotIds while the loop runs.
        // Dots are dropped first so the map is empty when the menu is rebuilt.
        dotIds.keys.toList().forEach { removeDotForItemId(it) }
        drawMenuItems(tabsSettings)
        this.tabsSettings = tabsSettings
    }

    private fun drawMenuItems(tabsSettings: TabsSettings) {
        bottomNavigationView.menu.clear()

        // After the clear, these lookups find nothing, so each enabled tab below is added fresh.
        val isGameTabExists = bottomNavigationView.menu.findItem(R.id.navigation_game) != null
        val isResultsTabExists = bottomNavigationView.menu.findItem(R.id.navigation_results) != null
        val isTeamTabExists = bottomNavigationView.menu.findItem(R.id.navigation_teams) != null

        // A single game tab covers both the intro and map pages; it is left out only when both are
        // off.
        if (!tabsSettings.showGameIntroTab && !tabsSettings.showGameMapTab) {
            bottomNavigationView.menu.removeItem(R.id.navigation_game)
        } else if (!isGameTabExists) {
            bottomNavigationView.menu.add(0, R.id.navigation_game, 0, R.string.game)
                .setIcon(R.drawable.ic_bottom_navigation_game)
        }

        if (!tabsSettings.showResultsTab) {
            bottomNavigationView.menu.removeItem(R.id.navigation_results)
        }

        if (tabsSettings.showResultsTab && !isResultsTabExists) {
            // The order arguments 0, 2, 4, 6, 8 and 10 fix the bar as game, results, chat, teams,
            // notifications, more, with disabled tabs left out.
            bottomNavigationView.menu.add(0, R.id.navigation_results, 2, R.string.results)
                .setIcon(R.drawable.ic_bottom_navigation_results)
        }

        bottomNavigationView.menu.add(0, R.id.navigation_chat, 4, R.string.chat)
            .setIcon(R.drawable.ic_bottom_navigation_chat)

        if (!tabsSettings.showTeamTab) {
            bottomNavigationView.menu.removeItem(R.id.navigation_teams)
        }

        if (tabsSettings.showTeamTab && !isTeamTabExists) {
            bottomNavigationView.menu.add(0, R.id.navigation_teams, 6, R.string.teams)
                .setIcon(R.drawable.ic_bottom_navigation_team)
        }

        bottomNavigationView.menu.add(0, R.id.navigation_notifications, 8, R.string.notifications)
            .setIcon(R.drawable.ic_bottom_navigation_notifications)

        bottomNavigationView.menu.add(0, R.id.navigation_more, 10, R.string.more)
            .setIcon(R.drawable.ic_bottom_navigation_more)
    }

    fun removeDotForItemId(menuItemId: Int) {
        // Does nothing when no dot is recorded. The map entry is dropped even if the dot view is
        // no longer found in the item.
        dotIds[menuItemId]?.let { viewId ->
            val itemView = findMenuItemView(menuItemId)

            itemView.findViewById<View>(viewId)
                ?.let { dotView -> itemView.removeView(dotView) }

            dotIds.remove(menuItemId)
        }
    }

    fun showDotForItemId(menuItemId: Int) {
        // A repeated call for the same item is ignored, so each item holds at most one dot.
        if (dotIds.containsKey(menuItemId)) return

        try {
            val dotId = View.generateViewId()
            // Inflated against the menu view for its layout parameters but not attached there; it
            // is added to the item view below.
            val dotView = LayoutInflater.from(menuView().context).inflate(
                R.layout.element_notification_dot,
                menuView(),
                false
            )

            dotView.id = dotId
            findMenuItemView(menuItemId).addView(dotView)
            // Recorded only after addView succeeds, so a failure leaves no entry.
            dotIds[menuItemId] = dotId
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught and reported, and the dot is then not shown.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun menuView(): BottomNavigationMenuView {
        // The bar's first child is taken as its menu view.
        return bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
    }

    private fun findMenuItemView(itemId: Int): BottomNavigationItemView {
        // Relies on each item view carrying its menu item's id; first throws
        // NoSuchElementException when none matches.
        return menuView().children
            .first { it.id == itemId } as BottomNavigationItemView
    }

    private fun findMenuItemPosition(itemId: Int): Int {
        with(bottomNavigationView.menu) {
            children.forEachIndexed { index, menuItem ->
                if (menuItem.itemId == itemId) return index
            }
        }
        // -1 means no menu item has that id.
        return -1
    }
}
