package com.privevan.ui.teams

import com.privevan.common.data.Database
import com.privevan.ui.events.data.TeamInfoLight
import com.privevan.user.data.User
import com.privevan.user.data.db.DbTeam

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Teams seen on the event screens, kept in the teams table with their users and image, so the
 * team page can show them.
 */
class TeamRepository(private val db: Database) {

    fun upsertTeam(team: TeamInfoLight) {
        Completable.fromAction {
            val users = (team.users + team.captain).distinctBy { it.id }
            db.userDao().insert(users)
            val imageId = db.userDao()._insertImage(team.image).toInt()
            db.teamDao().upsert(DbTeam(team.teamId, team.eventId, team.title, imageId, users.map { it.id }))
        }.subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) })
    }

    /** The stored team's title and its users. */
    fun getTeam(teamId: Int): Single<Pair<String?, List<User>>> = db.teamDao().getById(teamId)
        .map { it.title to db.userDao().getByIds(it.userIds) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
