/*
 * Shows the results screen as a tab pager, with pages and tab titles chosen from the game settings
 * and the stored team. Dependencies come from a Dagger component built on the app's game
 * component. Once the activity exists, the activity-scoped MainViewModel supplies window insets
 * for the tab bar and the status bar colour. The index of the open tab is written into the saved
 * state.
 */
package com.privevan.ui.results

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayoutMediator
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.fragment.ViewPagerFragment
import com.privevan.common.di.FragmentModule
import com.privevan.main.MainViewModel
import com.privevan.ui.results.di.DaggerResultsComponent
import com.privevan.ui.results.tabs.TabAdapter
import kotlinx.android.synthetic.main.fragment_results.*
import kotlinx.android.synthetic.main.fragment_results.view.*
import javax.inject.Inject

class ResultsFragment : ViewPagerFragment<ResultsViewModel, ResultsViewModel.State>() {

    companion object {
        private const val EXTRA_OPENED_TAB = "last_opened_tab"
    }

    override val layoutRes: Int = R.layout.fragment_results

    @Inject
    override lateinit var vm: ResultsViewModel

    private lateinit var vmMain: MainViewModel

    override fun setupViews(savedState: Bundle?) {
        setupTabs()
    }

    override fun applyState(state: ResultsViewModel.State) = Unit

    override fun handleError(throwable: Throwable): Boolean = false

    override fun injectDependencies() {
        super.injectDependencies()

        DaggerResultsComponent.builder()
            .gameComponent(App.gameComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the view is already gone there is no pager, so nothing is saved.
        val currentTab = view?.results_view_pager?.currentItem ?: return
        outState.putInt(EXTRA_OPENED_TAB, currentTab)
    }

    private fun setupTabs() {

        // Without a stored team the method returns early, so the pager gets no adapter and the tab
        // bar gets no tabs.
        val team = App.gameComponent().gameStorage().eventWithTeam.team ?: return
        val eventSettings = App.gameComponent().gameSettings()
        // A null hasOvertimeTop counts as false, so both flags must hold. For example,
        // hasTimeExtension true with hasOvertimeTop null gives hasTop false.
        val hasTop = eventSettings.hasTimeExtension && (eventSettings.hasOvertimeTop ?: false)
        // Personal results need the top tab and at least one extended-time count. A counter of 0
        // hides them even when hasTop is true.
        val hasPersonalResults = hasTop && team.extendedTimeCounter > 0

        with(requireView()) {
            results_view_pager.adapter = TabAdapter(
                this@ResultsFragment,
                eventSettings.resultsByTime,
                hasTop,
                hasPersonalResults
            )

            results_tab_layout.addTab(results_tab_layout.newTab())
            results_tab_layout.addTab(results_tab_layout.newTab())
            // Titles follow the pager position. Positions 0 to 2 depend on isSoloGame and
            // resultsByTime, and any other position throws, so the adapter must give at most three
            // pages.
            TabLayoutMediator(results_tab_layout, results_view_pager) { tab, position ->
                tab.text = when (position) {
                    0 -> if (eventSettings.isSoloGame) {
                        getString(R.string.my_result)
                    } else {
                        getString(R.string.my_team)
                    }
                    1 -> if (eventSettings.resultsByTime) {
                        getString(R.string.results_sorted_by_date_segment_title)
                    } else {
                        getString(R.string.top)
                    }
                    2 -> if (eventSettings.resultsByTime) {
                        getString(R.string.results_sorted_by_time_segment_title)
                    } else {
                        getString(R.string.results_tab_top_basetime)
                    }
                    else -> throw IllegalStateException("Don't have position $position")
                }
            }.attach()

            // A limit of 3 keeps every page of a three-page adapter alive once created.
            results_view_pager.offscreenPageLimit = 3
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taken from the activity so that this screen shares the same MainViewModel instance as
        // its host.
        vmMain = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)

        // Adds the system window's top inset as top padding on the tab bar, keeping the other
        // paddings. The safe call skips updates that arrive while there is no view.
        subs.add(vmMain.insets.subscribe {
            results_tab_layout?.run {
                setPadding(paddingStart, it.systemWindowInsetTop, paddingEnd, paddingBottom)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, so the dark status bar comes back after returning from
        // another screen.
        vmMain.setStatusBarColor(MainViewModel.StatusBar.DARK)
    }

}
