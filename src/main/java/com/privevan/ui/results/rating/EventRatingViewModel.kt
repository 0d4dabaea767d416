package com.privevan.ui.results.rating

import com.privevan.App
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The rating being written. The rating is sent through the game's EventRepository, so the send
 * outlives the dialog.
 */
class EventRatingViewModel {
    private val stateSubject = BehaviorSubject.createDefault(State())

    val state: Observable<State> get() = stateSubject

    fun updateRating(stars: Int) = stateSubject.onNext(stateSubject.value!!.copy(stars = stars))

    fun updateComment(comment: String) = stateSubject.onNext(stateSubject.value!!.copy(comment = comment))

    /**
     * Zero stars (nothing picked) sends nothing.
     */
    fun submitRating() {
        val state = stateSubject.value!!
        if (state.stars > 0) {
            App.gameComponent().eventRepository().sendEventRating(state.stars, state.comment.takeIf { it.isNotBlank() })
        }
    }

    data class State(val stars: Int = 0, val comment: String = "")
}
