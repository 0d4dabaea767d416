/*
 * Shows a team kept in the local teams table. open() starts it with ids in the intent. onCreate
 * reads the team id and subscribes to the repository's title-and-users pair, filling two text
 * views. onDestroy disposes the subscription so a late reply does not touch a finished screen.
 */
package com.privevan.ui.teams

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseLocalizedActivity

import io.reactivex.disposables.CompositeDisposable

/**
 * A team's page as last seen on the event screens: its title and its players.
 */
class TeamActivity : BaseLocalizedActivity() {

    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team)
        // A missing team id extra reads as 0. An id with no stored row ends in App.onError, and
        // neither text view is filled.
        subs.add(App.component().teamRepository().getTeam(intent.getIntExtra(EXTRA_TEAM_ID, 0))
            .subscribe({ (title, users) ->
                findViewById<TextView>(R.id.team_title).text = title
                // Each user becomes one line of name and surname joined by a space; a null part is
                // dropped, so a user with only a name shows just that name.
                findViewById<TextView>(R.id.team_members).text =
                    users.joinToString("\n") { listOfNotNull(it.name, it.surname).joinToString(" ") }
            }, App.Companion::onError))
    }

    override fun onDestroy() {
        super.onDestroy()
        subs.dispose()
    }

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        private const val EXTRA_TEAM_ID = "EXTRA_TEAM_ID"

        fun open(context: Context, eventId: Int, teamId: Int) {
            context.startActivity(
                Intent(context, TeamActivity::class.java)
                    .putExtra(EXTRA_EVENT_ID, eventId)
                    .putExtra(EXTRA_TEAM_ID, teamId)
            )
        }
    }
}
