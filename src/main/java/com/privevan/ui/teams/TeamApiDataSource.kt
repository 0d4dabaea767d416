/*
 * Each method fills one request object of the team API with its argument, sends it through
 * toSingleOutsideOfGame for the given event, and delivers the outcome on the Android main thread.
 * Every call except changeTeamTitle drops the reply with ignoreElement and reports only success or
 * failure. changeTeamTitle passes the returned Team on.
 */
package com.privevan.ui.teams

import com.privevan.api.teams.ChangeTitle
import com.privevan.api.teams.Leave
import com.privevan.api.teams.RemoveInvite
import com.privevan.api.teams.RemoveUser
import com.privevan.api.teams.SendInvites
import com.privevan.api.teams.SetCaptain
import com.privevan.api.teams.struct.Team
import com.privevan.api.toSingleOutsideOfGame
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue

/**
 * The team calls of the server, each sent for the given event; replies are read on the main
 * thread.
 */
class TeamApiDataSource {

    /**
     * The returned Completable must be subscribed to for its outcome to reach anyone;
     * CheckReturnValue lets lint flag a caller that drops it, as on every method here.
     */
    @CheckReturnValue
    fun assignCaptain(userId: Int, eventId: Int): Completable =
        SetCaptain().apply { this.userId = userId }
            .toSingleOutsideOfGame(eventId)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun removeInvite(email: String, eventId: Int): Completable =
        RemoveInvite().apply { this.email = email }
            .toSingleOutsideOfGame(eventId)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun removeTeamMember(userId: Int, eventId: Int): Completable =
        RemoveUser().apply { this.userId = userId }
            .toSingleOutsideOfGame(eventId)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun sendInvites(emails: List<String>, eventId: Int): Completable =
        SendInvites().apply { this.emails = emails }
            .toSingleOutsideOfGame(eventId)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike the others this keeps the reply, so the caller gets the Team the server returns after
     * the rename.
     */
    @CheckReturnValue
    fun changeTeamTitle(title: String, eventId: Int): Single<Team> =
        ChangeTitle().apply { this.title = title }
            .toSingleOutsideOfGame(eventId)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Leave carries no fields of its own; only the event id is passed along with it.
     */
    @CheckReturnValue
    fun leaveTeam(eventId: Int): Completable =
        Leave()
            .toSingleOutsideOfGame(eventId)
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
}
