/*
 * Builds its own Dagger component in onCreate from the event and team ids in its arguments, which
 * injects a TeamsViewModel kept per fragment. State and actions are observed only between onResume
 * and onPause. Each state shows or hides the error line. Once a team is present, each state also
 * fills the header, sets the edit and invite buttons by the team's rights and hands the rows to
 * TeamMembersAdapter. The adapter's taps come back through the OnUserActionListener methods, which
 * either call the view model or open another screen.
 */
package com.privevan.ui.teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.di.FragmentModule
import com.privevan.main.MainActivity
import com.privevan.ui.elements.TeammatePopupMenu
import com.privevan.ui.player.PlayerInfoActivity
import com.privevan.ui.teams.di.DaggerTeamInfoComponent
import com.privevan.ui.teams.di.TeamInfoModule
import com.privevan.ui.teams.editTeam.EditTeamActivity
import com.privevan.ui.teams.editTeam.InviteTeamMemberActivity

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * The team tab: the team's name, picture, members and invites, with the actions the user's role
 * allows.
 */
class TeamsFragment : Fragment(), TeamMembersAdapter.OnUserActionListener {

    @Inject
    lateinit var vmTeam: TeamsViewModel

    private val subs = CompositeDisposable()
    private lateinit var adapter: TeamMembersAdapter
    private var teammateMenu: TeammatePopupMenu? = null

    /**
     * Read from the arguments on each access; requireArguments throws when the fragment was not
     * created through newInstance.
     */
    private val eventId get() = requireArguments().getInt(ARG_EVENT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches vmTeam, which is lateinit and only set by inject.
        DaggerTeamInfoComponent.builder()
            .applicationComponent(App.component())
            .fragmentModule(FragmentModule(this))
            .teamInfoModule(TeamInfoModule(eventId, requireArguments().getInt(ARG_TEAM_ID)))
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_teams, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TeamMembersAdapter(GlideApp.with(this), this)
        view.findViewById<RecyclerView>(R.id.members_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TeamsFragment.adapter
        }
        view.findViewById<Button>(R.id.edit_team_button).setOnClickListener {
            EditTeamActivity.open(requireContext(), eventId)
        }
        view.findViewById<Button>(R.id.invite_button).setOnClickListener {
            InviteTeamMemberActivity.open(requireContext(), eventId)
        }
        // A team buys places for more players where the event sells its tickets per person.
        view.findViewById<Button>(R.id.buy_places_button).apply {
            // ticketPerPerson is nullable, so a null setting hides the button just as false does.
            visibility = if (App.gameComponent().gameSettings().ticketPerPerson == true) View.VISIBLE else View.GONE
            setOnClickListener { (requireActivity() as MainActivity).openPurchasePlayerDialog() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed on each resume and dropped in onPause, so a paused fragment neither updates
        // its views nor reacts to leaving the team.
        subs.add(vmTeam.state.subscribe { applyState(it) })
        subs.add(vmTeam.actions.subscribe {
            // After a successful leave the game selection menu is opened.
            if (it == TeamsViewModel.Action.LeftTeam) App.openGameSelectionMenu()
        })
    }

    override fun onPause() {
        super.onPause()
        // clear() keeps the container usable; after dispose() every later add would be disposed at
        // once and the next resume would show nothing.
        subs.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        teammateMenu?.onDestroy()
        teammateMenu = null
    }

    private fun applyState(state: TeamsViewModel.State) {
        val view = requireView()
        view.findViewById<TextView>(R.id.error_text).visibility = if (state.failed) View.VISIBLE else View.GONE
        // Without a team only the error line is updated; the rest of the screen keeps what it
        // showed.
        val team = state.team ?: return
        view.findViewById<TextView>(R.id.team_title).text = team.name
        // With no medium image the previous picture stays in place.
        team.image.medium?.let {
            GlideApp.with(this).load(it).circleCrop().into(view.findViewById<ImageView>(R.id.team_image))
        }
        view.findViewById<Button>(R.id.edit_team_button).visibility =
            if (team.canChangeTitle || team.canChangeImage) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.invite_button).visibility = if (team.canInvite) View.VISIBLE else View.GONE
        // Both are non-null here because they are derived from state.team, which was checked
        // above.
        adapter.submitTeam(state.teamInfo(eventId)!!, state.teamMisc!!)
    }

    override fun removeInvite(email: String) = vmTeam.removeInvite(email)

    override fun showPlayerProfile(userId: Int) = PlayerInfoActivity.open(this, userId, false)

    override fun shareLink(link: String) {
        ShareCompat.IntentBuilder.from(requireActivity()).setText(link).setType("text/plain").startChooser()
    }

    override fun showMenu(userId: Int) {
        // No menu is shown until a team has arrived.
        val team = vmTeam.stateValue.team ?: return
        // The popup is created on first use and then reused; it holds the recycler view as its
        // anchor, which is why onDestroyView destroys it and drops the reference.
        val menu = teammateMenu
            ?: TeammatePopupMenu(requireActivity(), requireView().findViewById(R.id.members_recycler_view), vmTeam)
                .also { teammateMenu = it }
        menu.showMenu(userId, team.canLeaveTeam, team.canEditMembers)
    }

    companion object {
        private const val ARG_EVENT_ID = "ARG_EVENT_ID"
        private const val ARG_TEAM_ID = "ARG_TEAM_ID"

        fun newInstance(eventId: Int, teamId: Int) = TeamsFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_EVENT_ID, eventId)
                putInt(ARG_TEAM_ID, teamId)
            }
        }
    }
}
