/*
 * Shows the result of one team in a screen with a toolbar. The open method packs the results type,
 * an optional team id and the team's place into the intent. On first creation, onCreate reads
 * those extras back and adds a TeamResultFragment. The toolbar is set up after that, and its title
 * can be changed later through setToolbarTitle. The home button acts as back.
 */
package com.privevan.ui.results.tabs.teamresult

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.extensions.optIntExtraFromIntent
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.data.entities.TeamPosition
import com.privevan.virtual.R

class TeamResultActivity : BaseLocalizedActivity(), HasToolbar {

    companion object {

        private const val EXTRA_RESULTS_TYPE = "EXTRA_RESULTS_TYPE"
        private const val EXTRA_TEAM_ID = "EXTRA_TEAM_ID"
        private const val EXTRA_TEAM_PLACE = "EXTRA_TEAM_PLACE"

        fun open(context: Context, resultsType: ResultsType, teamPosition: TeamPosition, isMyTeam: Boolean) {
            // Your own team is sent without an id. The view model treats a null team id as the
            // user's own team.
            val teamId = if (isMyTeam) null else teamPosition.id
            context.startActivity(getIntent(context, resultsType, teamId, teamPosition.place))
        }

        /**
         * The place defaults to null, and a null place is left out of the intent.
         */
        private fun getIntent(context: Context, resultsType: ResultsType, teamId: Int?, teamPlace: Int? = null): Intent {
            return Intent(context, TeamResultActivity::class.java).apply {
                putExtra(EXTRA_RESULTS_TYPE, resultsType.value)
                // Null values are left out rather than stored, so a missing extra stands for null
                // when it is read back.
                teamId?.let { putExtra(EXTRA_TEAM_ID, it) }
                teamPlace?.let { putExtra(EXTRA_TEAM_PLACE, it) }
            }
        }
    }

    override val toolbarId: Int = R.id.toolbar

    internal fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.privevan.R.layout.activity_team_result)

        // When the activity is recreated with saved state, the fragment is not added again, so the
        // screen never holds a second copy of it.
        if (savedInstanceState == null) {
            addTeamResultFragment(
                ResultsType.getByValue(getIntExtraFromIntent(EXTRA_RESULTS_TYPE)),
                optIntExtraFromIntent(EXTRA_TEAM_ID),
                optIntExtraFromIntent(EXTRA_TEAM_PLACE)
            )
        }

        setupToolbar()
    }

    /**
     * The home or up button goes back. Any other item is handled by the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun addTeamResultFragment(resultsType: ResultsType, teamId: Int?, place: Int?) {
        val fragment = TeamResultFragment.newInstance(resultsType, teamId, place)
        supportFragmentManager.beginTransaction().add(com.privevan.R.id.fragment_container, fragment).commit()
    }
}
