/*
 * Shows one team's game result: a header, a description with the team's place, total points and
 * play time, and a list of per-task scores that opens a detailed results screen when the user taps
 * a row. Dependency setup reads the results type, team id and team place from the arguments,
 * passes them to a Dagger component through TeamResultModule, and injects the view model. Every
 * State the view model emits goes through applyState, which rebuilds visibility, texts and the
 * list from that state alone. Row taps come back through Adapter.Callback, and any Rx
 * subscriptions they start are kept in subs.
 */
package com.privevan.ui.results.tabs.teamresult

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.results.struct.Task
import com.privevan.common.dp
import com.privevan.common.base.fragment.ViewPagerFragment
import com.privevan.common.di.FragmentModule
import com.privevan.common.extensions.optIntArgument
import com.privevan.common.recyclerview.RecycleViewDecoration
import com.privevan.common.views.NoContentView
import com.privevan.main.MainActivity
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.data.entities.TeamPosition
import com.privevan.ui.results.detective.DetectiveMapResultActivity
import com.privevan.ui.results.detective.DetectiveResultActivity
import com.privevan.ui.results.expert.ExpertResultActivity
import com.privevan.ui.results.groupie.GroupiesResultActivity
import com.privevan.ui.results.gspot.GspotResultActivity
import com.privevan.ui.results.imagematch.ImageMatchResultActivity
import com.privevan.ui.results.questiontask.QuestionTaskResultActivity
import com.privevan.ui.results.route.ResultRouteActivity
import com.privevan.ui.results.simpleMap.SimpleMapResultActivity
import com.privevan.ui.results.sprinter.SprinterResultActivity
import com.privevan.ui.results.tabs.teamresult.di.DaggerTeamResultComponent
import com.privevan.ui.results.tabs.teamresult.di.TeamResultModule
import com.privevan.ui.results.tabs.teamresult.list.Adapter
import javax.inject.Inject

class TeamResultFragment : ViewPagerFragment<TeamResultViewModel, TeamResultViewModel.State>(),
    Adapter.Callback {

    /**
     * Filled only by inject(this) in injectDependencies, and it is lateinit, so vm.setup() in
     * onCreate and every later read need injection to have run first.
     */
    @Inject
    override lateinit var vm: TeamResultViewModel

    override val layoutRes = R.layout.fragment_team_results

    /**
     * Created once and reused for every state update, so the RecyclerView keeps one adapter;
     * passing this as the callback routes row taps to onTeamResultClicked.
     */
    private val adapter: Adapter by lazy {
        Adapter(this)
    }

    /**
     * Looked up lazily through requireView, so the first read has to come after the view exists.
     * These are the views that are hidden together while loading or on error.
     */
    private val contentViews: List<View> by lazy {
        listOf<View>(
            requireView().findViewById(R.id.ic_well_played),
            requireView().findViewById(R.id.well_played),
            requireView().findViewById(R.id.description),
            requireView().findViewById(R.id.points_result_tv),
            requireView().findViewById(R.id.hr),
            requireView().findViewById(R.id.recycler_view)
        )
    }

    override fun injectDependencies() {
        super.injectDependencies()
        // newInstance always puts this key, so the results type is always present when the
        // fragment was built through it.
        val resultsType = ResultsType.getByValue(requireArguments().getInt(EXTRA_RESULTS_TYPE))
        // Team id and place are optional: newInstance stores each one only when it is not null, so
        // they are read with optIntArgument instead of getInt.
        val teamId = optIntArgument(EXTRA_TEAM_ID)
        val teamPlace = optIntArgument(EXTRA_TEAM_PLACE)
        DaggerTeamResultComponent.builder()
            .gameComponent(App.gameComponent())
            .fragmentModule(FragmentModule(this))
            .teamResultModule(TeamResultModule(resultsType, teamId, teamPlace))
            .build()
            .inject(this)
    }

    /**
     * Order matters. contentViews includes the well-played icon and text, so updateViewsVisibility
     * first shows them with the rest of the content, and updateHeaderLayout then hides them again
     * unless this is the user's own team.
     */
    override fun applyState(state: TeamResultViewModel.State) {
        updateViewsVisibility(state)
        updateHeaderLayout(state)

        // teamPosition is null whenever teamResult is null, and then the toolbar title is null and
        // the points and duration views are hidden.
        val teamPosition = state.teamResult?.teamPosition
        updateHostToolbar(teamPosition)
        updateDescription(state)
        updatePointsAndTime(teamPosition?.pointsTotal, teamPosition?.duration)
        updateScores(state.teamResult?.taskScores, state.isMyTeam)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.setup()
    }

    override fun setupViews(savedState: Bundle?) {
        setupRecycler()
        requireView().findViewById<Button>(R.id.back_to_event_list_button).setOnClickListener {
            BackToEventListClickListener.onClick(it)
        }
        // The cast holds because this button is only made visible when the host activity is a
        // MainActivity.
        requireView().findViewById<Button>(R.id.continue_game_button).setOnClickListener {
            (requireActivity() as MainActivity).openExtendTimeDialog(true)
        }
    }

    /**
     * The safe cast makes this a no-op when the fragment is hosted by any other activity.
     */
    private fun updateHostToolbar(teamPosition: TeamPosition?) {
        (activity as? TeamResultActivity)?.setToolbarTitle(teamPosition?.title)
    }

    private fun updateViewsVisibility(state: TeamResultViewModel.State) {
        val loading = state.isLoading
        requireView().findViewById<View>(R.id.loading).isVisible = loading
        // An error view is shown both for a failed load and for a missing result.
        val error = state.error || state.teamResult == null
        requireView().findViewById<NoContentView>(R.id.error).isVisible = error
        if (state.error) {
            requireView().findViewById<NoContentView>(R.id.error).setResources(
                R.drawable.im128_error_no_connection,
                R.string.failed_to_load_content,
                R.string.check_internet_connection_description
            )
        }
        // This runs after the failure branch. When error is true and teamResult is also null, the
        // empty-results image and texts overwrite the connection-error ones.
        if (state.teamResult == null) {
            requireView().findViewById<NoContentView>(R.id.error).setResources(
                R.drawable.im128_results_empty,
                R.string.no_results_title,
                R.string.no_results_description
            )
        }
        // Content shows only when neither the loader nor the error view is visible. For example, a
        // state with isLoading true hides the content even if teamResult is already set.
        val showContent = !loading && !error
        contentViews.forEach {
            it.isVisible = showContent
        }
    }

    private fun updateHeaderLayout(state: TeamResultViewModel.State) {
        requireView().findViewById<Button>(R.id.back_to_event_list_button).isVisible =
            state.isMyTeam
        requireView().findViewById<ImageView>(R.id.ic_well_played).isVisible = state.isMyTeam
        requireView().findViewById<TextView>(R.id.well_played).isVisible = state.isMyTeam
        // Continue-game needs all three conditions: a MainActivity host, the user's own team, and
        // a settings flag that allows time extension.
        requireView().findViewById<View>(R.id.continue_game_button).isVisible =
            requireActivity() is MainActivity && state.isMyTeam && state.settings.hasTimeExtension

        // The description gets a top margin of dp(8) under the own-team header and dp(43) for
        // other teams, whose well-played icon and text are hidden.
        val topMarginPx =
            dp(if (state.isMyTeam) 8 else 43)
        (requireView().findViewById<TextView>(R.id.description).layoutParams as LinearLayout.LayoutParams).topMargin =
            topMarginPx
        // Assigning layoutParams back makes the view request a new layout, so the mutated top
        // margin takes effect.
        requireView().findViewById<TextView>(R.id.description).layoutParams =
            (requireView().findViewById<TextView>(R.id.description).layoutParams as LinearLayout.LayoutParams)
    }

    /**
     * Picks one of four texts, by solo game or team game and by own team or another team. For
     * example, a solo game viewed for someone else uses single_player_result_description. Every
     * variant is formatted with teamPlace.
     */
    private fun updateDescription(state: TeamResultViewModel.State) {
        val descriptionResId = if (state.settings.isSoloGame) {
            if (state.isMyTeam) {
                R.string.your_single_player_result_description
            } else {
                R.string.single_player_result_description
            }
        } else {
            if (state.isMyTeam) {
                R.string.your_team_result_description
            } else {
                R.string.team_result_description
            }
        }
        requireView().findViewById<TextView>(R.id.description).text =
            getString(
                descriptionResId,
                state.teamPlace,
            )
    }

    /**
     * getQuantityString picks the plural form from points and formats that same number into it.
     * For example, 1 uses the "one" form and 5 uses the form the locale defines for 5.
     */
    private fun updatePointsAndTime(points: Int?, durationStr: String?) {
        if (points != null) {
            requireView().findViewById<TextView>(R.id.points_result_tv).isVisible = true
            requireView().findViewById<TextView>(R.id.points_result_tv).text =
                requireContext().resources.getQuantityString(R.plurals.points, points, points)
        } else {
            requireView().findViewById<TextView>(R.id.points_result_tv).isVisible = false
        }
        // Visibility follows whether a duration exists; the text is set in both cases.
        requireView().findViewById<TextView>(R.id.duration).isVisible = durationStr != null
        requireView().findViewById<TextView>(R.id.duration).text =
            getString(R.string.results_game_time, durationStr)
    }

    /**
     * A null list leaves the adapter untouched, so rows from an earlier state stay on screen.
     */
    private fun updateScores(scores: List<Task>?, isMyTeam: Boolean) {
        scores?.let {
            adapter.set(it, isMyTeam)
        }
    }

    /**
     * score.first is the task type key and score.second is a number passed on to
     * SimpleMapResultActivity. Only the user's own team reacts to taps, and nothing happens while
     * the fragment has no context. "finish" and "penalty" do nothing, and any key that is not
     * listed throws IllegalArgumentException.
     */
    override fun onTeamResultClicked(score: Pair<String, Int>) {
        val state = vm.stateValue
        if (state.isMyTeam) {
            context?.let { context ->
                when (score.first) {
                    "coder" -> {
                        // Results load asynchronously. The emitted value is destructured into
                        // questions, answers and points before the map result screen opens, errors
                        // go to App.onError, and the subscription is added to subs.
                        subs.add(
                            App.gameComponent().coderTaskRepository().getResults().subscribe(
                                { (questions, answers, points) ->
                                    SimpleMapResultActivity.open(
                                        context,
                                        7,
                                        score.second,
                                        questions,
                                        answers,
                                        points
                                    )
                                },
                                App.Companion::onError
                            )
                        )
                    }

                    "detective" -> {
                        // The settings tracking flag chooses between the map-based and the plain
                        // detective results screen.
                        if (state.settings.hasTracking) {
                            DetectiveMapResultActivity.open(context)
                        } else {
                            DetectiveResultActivity.open(context)
                        }
                    }

                    "brainteaser" -> ExpertResultActivity.open(context)

                    "hotcold" -> GspotResultActivity.open(context)

                    "imagematch" -> ImageMatchResultActivity.open(context)

                    "crazywolf" -> GroupiesResultActivity.open(context)

                    "treasure" -> {
                        // Same flow as the coder case, with 4 as the second argument instead of 7.
                        subs.add(
                            App.gameComponent().treasureRepository().getResults().subscribe(
                                { (questions, answers, points) ->
                                    SimpleMapResultActivity.open(
                                        context,
                                        4,
                                        score.second,
                                        questions,
                                        answers,
                                        points
                                    )
                                },
                                App.Companion::onError
                            )
                        )
                    }

                    "golddigger" -> {
                        // Same flow as the coder case, with 8 as the second argument.
                        subs.add(
                            App.gameComponent().goldDiggerRepository().getResults().subscribe(
                                { (questions, answers, points) ->
                                    SimpleMapResultActivity.open(
                                        context,
                                        8,
                                        score.second,
                                        questions,
                                        answers,
                                        points
                                    )
                                },
                                App.Companion::onError
                            )
                        )

                    }

                    "route" -> ResultRouteActivity.open(context)

                    "question" -> QuestionTaskResultActivity.open(context)

                    "pacman" -> SprinterResultActivity.open(context)
                    // No results screen for these tasks
                    "finish" -> {}
                    "penalty" -> {}
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    /**
     * Sets up a vertical list with the shared adapter and a divider drawn between rows by
     * RecycleViewDecoration.
     */
    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            RecycleViewDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_dark_10_inset_56
                )
            )
        )
    }

    /**
     * Returns false for every throwable, so this fragment handles none of them itself.
     */
    override fun handleError(throwable: Throwable): Boolean {
        return false
    }

    companion object {

        /**
         * These argument keys are written in newInstance and read back in injectDependencies, so
         * both sides must use the same constants.
         */
        private const val EXTRA_RESULTS_TYPE = "EXTRA_RESULTS_TYPE"
        private const val EXTRA_TEAM_ID = "EXTRA_TEAM_ID"
        private const val EXTRA_TEAM_PLACE = "EXTRA_TEAM_PLACE"

        /**
         * A null teamId or teamPlace leaves its key out of the bundle entirely, and the results
         * type is stored as its int value for ResultsType.getByValue to map back.
         */
        fun newInstance(
            resultsType: ResultsType,
            teamId: Int? = null,
            teamPlace: Int? = null
        ): TeamResultFragment {
            val fragment = TeamResultFragment()
            val args = Bundle()
            teamId?.let { args.putInt(EXTRA_TEAM_ID, it) }
            teamPlace?.let { args.putInt(EXTRA_TEAM_PLACE, it) }
            args.putInt(EXTRA_RESULTS_TYPE, resultsType.value)
            fragment.arguments = args
            return fragment
        }
    }
}
