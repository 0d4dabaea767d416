/*
 * Tracks one AR object and the player's position, and decides when the object can be collected.
 * The constructor subscribes to network status, high-frequency location updates and the object's
 * data, and each of these feeds one field of State. distance and canCollect are derived from those
 * fields on every read. collect claims treasures and clues and reports the result as an action; a
 * gold digger object is only handed on.
 */
package com.privevan.ui.tasks.treasure.treasureHunt

import android.location.Location
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.network.NetworkStatus
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import com.privevan.location.tracking.Frequency
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The AR hunt for one object: the camera view shows the object once the player is within its
 * radius, and a tap collects it (a treasure is claimed, a clue collected, a gold digger task
 * opened).
 */
class ArGameViewModel @Inject constructor(
    private val treasureRepository: TreasureRepository,
    private val detectiveRepository: DetectiveRepository,
    private val goldDiggerRepository: GoldDiggerRepository,
    networkStatus: NetworkStatus,
    locationRepository: LocationRepository,
    private val arObjectData: ArObjectData
) : BaseViewModel<ArGameViewModel.State>(ArGameViewModel.State()), EmitsActions<ArGameViewModel.Action> {

    /**
     * A PublishSubject passes each action only to the observers subscribed at the moment it is
     * emitted.
     */
    override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

    data class Target(val location: Location, val radius: Int, val points: Int, val isCollected: Boolean)

    data class State(
        val isOnline: Boolean = true,
        val target: Target? = null,
        val playerLocation: Location? = null,
        val isCollecting: Boolean = false
    ) : BaseState() {
        // This is null until both the target and a player location are known. The float meters are
        // truncated, so 9.8 m becomes 9.
        val distance: Int? get() = if (target == null || playerLocation == null) null
            else playerLocation.distanceTo(target.location).toInt()
        val canCollect: Boolean get() = target != null && !target.isCollected && isWithinReach(distance, target.radius)
    }

    sealed class Action : EmitsActions.Action() {
        data class Collected(val points: Int) : Action()
        data class OpenGoldDiggerTask(val id: Int) : Action()
    }

    init {
        // Each update copies the current state and replaces only its own field, so the three
        // streams don't erase each other's values.
        subs.add(networkStatus.isOnline().subscribe { setState(state_.copy(isOnline = it)) })
        subs.add(locationRepository.getLocationUpdates(Frequency.VERY_HIGH)
            .subscribe({ setState(state_.copy(playerLocation = it)) }, ::onError))
        val target = when (arObjectData.type) {
            ArObjectData.TYPE_TREASURE -> treasureRepository.getTreasureRx(arObjectData.id)
                .map { Target(it.location, it.radius, it.nextPoints ?: it.points, it.isFound) }
            // The filter drops lists without the id, so the first call below never throws. The
            // target stays null until a list holds the object.
            ArObjectData.TYPE_CLUE -> detectiveRepository.getClues()
                .filter { clues -> clues.any { it.id == arObjectData.id } }
                .map { clues -> clues.first { it.id == arObjectData.id } }
                .map { Target(it.location, it.radius, it.points, it.isCollected) }
            else -> goldDiggerRepository.getPins()
                .filter { pins -> pins.any { it.id == arObjectData.id } }
                .map { pins -> pins.first { it.id == arObjectData.id } }
                .map { Target(it.location, it.radius, it.points, it.isComplete()) }
        }
        subs.add(target.subscribe({ setState(state_.copy(target = it)) }, ::onError))
    }

    fun collect() {
        val target = state_.target ?: return
        // isCollecting blocks a second tap while a claim is in flight.
        if (!state_.canCollect || state_.isCollecting) return
        val action: Completable = when (arObjectData.type) {
            ArObjectData.TYPE_TREASURE -> treasureRepository.claimTreasure(arObjectData.id)
            ArObjectData.TYPE_CLUE -> detectiveRepository.collectClue(arObjectData.id)
            else -> {
                // Gold digger objects skip the server call and the isCollecting flag, because the
                // task screen takes over.
                emit(Action.OpenGoldDiggerTask(arObjectData.id))
                return
            }
        }
        setState(state_.copy(isCollecting = true))
        subs.add(action.subscribe({
            // On success the target is marked collected locally, which turns canCollect false and
            // hides the object. The reward comes from the target as it was read at the tap.
            setState(state_.copy(isCollecting = false, target = target.copy(isCollected = true)))
            emit(Action.Collected(target.points))
        }, {
            // Clearing the flag on failure lets the player tap again.
            setState(state_.copy(isCollecting = false))
            onError(it)
        }))
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * A null distance is never in reach. The edge counts, so a distance of 10 with radius 10
         * is in reach.
         */
        fun isWithinReach(distance: Int?, radius: Int) = distance != null && distance <= radius
    }
}
