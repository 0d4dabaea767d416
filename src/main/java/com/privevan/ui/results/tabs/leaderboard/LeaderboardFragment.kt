/*
 * Shows one leaderboard page for the `ResultsType` stored in its arguments: a list of team
 * positions plus a pinned bar for the user's own team. The view model pushes states into
 * `applyState`, which toggles the list, loading and error views and rebinds both the list and the
 * bar. A list click goes to `vm.onPositionClicked`. The view model then answers with an
 * `OpenTeamResults` action, which `onAction` turns into the team result screen. Results are
 * refreshed on every resume, and reaching the list's end calls `loadMore` for the same type.
 */
package com.privevan.ui.results.tabs.leaderboard

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.fragment.ViewPagerFragment
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.FragmentModule
import com.privevan.common.recyclerview.OnScrolledToEndListener
import com.privevan.common.recyclerview.RecycleViewDecoration
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.data.entities.TeamPosition
import com.privevan.ui.results.tabs.leaderboard.di.DaggerLeaderboardComponent
import com.privevan.ui.results.tabs.leaderboard.list.Adapter
import com.privevan.ui.results.tabs.leaderboard.list.Holder
import com.privevan.ui.results.tabs.leaderboard.list.Item
import com.privevan.ui.results.tabs.teamresult.TeamResultActivity
import kotlinx.android.synthetic.main.fragment_leaderboard.view.*
import javax.inject.Inject

class LeaderboardFragment
    : ViewPagerFragment<LeaderboardViewModel, LeaderboardViewModel.State>(), ListensForVmActions, Adapter.Callback {
    @Inject
    override lateinit var vm: LeaderboardViewModel
    override val layoutRes = R.layout.fragment_leaderboard
    
    // This is read lazily from the arguments, so the fragment must be created through
    // `newInstance`, or `requireArguments` throws on first use.
    private val resultsType by lazy { ResultsType.getByValue(requireArguments().getInt(RESULTS_TYPE)) }
    
    private val adapter by lazy { Adapter(this, GlideApp.with(this)) }
    
    private val showHideTeamListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Does nothing once the view is gone, for example when a scroll event arrives after
            // the view is destroyed.
            val myTeam = view?.my_team ?: return
            // slides the own team bar out while the list scrolls and back in once it stops
            val offset = if (newState == RecyclerView.SCROLL_STATE_IDLE) 0f else myTeam.height.toFloat()
            // Moving the bar down by its own height takes it fully off the bottom edge while
            // scrolling. An offset of 0 restores it.
            myTeam.animate().translationY(offset)
        }
    }
    
    // The own-team bar reuses the list's row holder, but with a callback that ignores clicks. It
    // is lazy so that `requireView` is only called once the view exists.
    private val myTeamHolder by lazy {
        Holder.PositionHolder(requireView().my_team, object : Adapter.Callback {
            override fun onItemClicked(item: Item) {}
        }, GlideApp.with(this))
    }
    
    override fun injectDependencies() {
        super.injectDependencies()
        DaggerLeaderboardComponent
                .builder()
                .gameComponent(App.gameComponent())
                .fragmentModule(FragmentModule(this))
                .build().inject(this)
    }
    
    override fun setupViews(savedState: Bundle?) {
        setupRecycler()
        // The explanation text is shown only for the date-sorted and time-sorted pages.
        requireView().explanation_tv.visibility =
                if (resultsType in listOf(ResultsType.COMPLETED_DATE, ResultsType.ELAPSED_TIME)) View.VISIBLE else View.GONE
        requireView().explanation_tv.setText(
                when (resultsType) {
                    // For the point-based types, `return` leaves `setupViews` early, so no text is
                    // set. The `when` has no `else`, so any new `ResultsType` needs a branch here.
                    ResultsType.DEFAULT, ResultsType.POINTS_BASE_TIME, ResultsType.POINTS_EXTENDED_TIME -> return
                    ResultsType.COMPLETED_DATE -> R.string.results_sorted_by_date_description
                    ResultsType.ELAPSED_TIME -> R.string.results_sorted_by_time_description
                }
        )
    }
    
    override fun applyState(state: LeaderboardViewModel.State) {
        // Cached positions keep the list visible during a reload. For example, loading with 20
        // positions shows both the list and the spinner, while loading with none hides the list.
        // Any error hides the list.
        val contentVisible = (!state.isLoading || state.positions.isNotEmpty()) && !state.error
        requireView().recycler_view.visibility = if (contentVisible) View.VISIBLE else View.GONE
        requireView().loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        requireView().error.visibility = if (state.error) View.VISIBLE else View.GONE
        updateItems(state.positions)
        updateMyTeam(state.myPosition)
    }
    
    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is LeaderboardViewModel.Action.OpenTeamResults -> {
                TeamResultActivity.open(requireContext(), resultsType, action.teamPosition, action.isMyTeam)
            }
        }
    }
    
    override fun onItemClicked(item: Item) {
        when (item) {
            is Item.PositionItem -> vm.onPositionClicked(item.teamPosition)
        }
    }
    
    private fun updateItems(items: Collection<TeamPosition>){
        adapter.updateItems(items.map { Item.PositionItem(it) })
        // Posting waits until the list has taken the new items. It then replays state 0
        // (`SCROLL_STATE_IDLE`), so the own-team bar slides back in after each update.
        requireView().recycler_view.post { showHideTeamListener.onScrollStateChanged(requireView().recycler_view, 0) }
    }
    
    private fun updateMyTeam(my: TeamPosition?) {
        if (my == null) {
            requireView().my_team.visibility = View.GONE
        
        } else {
            requireView().my_team.visibility = View.VISIBLE
            // The bar is rebound on every state, so it always shows the latest own-team position.
            myTeamHolder.bind(Item.PositionItem(my))
        }
    }
    
    private fun setupRecycler() {
        requireView().recycler_view.apply {
            setHasFixedSize(true)
            adapter = this@LeaderboardFragment.adapter
            layoutManager = LinearLayoutManager(this@LeaderboardFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecycleViewDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider_dark_10_inset_65)))
            addOnScrollListener(showHideTeamListener)
            // The listener is given a callback that requests the next page for this fragment's
            // results type.
            OnScrolledToEndListener(requireView().recycler_view, { vm.loadMore(resultsType) })
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads the results after the user returns from the team
        // result screen.
        vm.refreshResults(resultsType)
    }
    override fun handleError(throwable: Throwable) = false
    
    companion object {
        private const val RESULTS_TYPE = "RESULTS_TYPE"
        
        fun newInstance(resultsType: ResultsType) = LeaderboardFragment().apply {
            // The type is stored as its int value and turned back into a `ResultsType` by
            // `getByValue` in `resultsType`.
            arguments = Bundle().apply { putInt(RESULTS_TYPE, resultsType.value) }
        }
    }
}
