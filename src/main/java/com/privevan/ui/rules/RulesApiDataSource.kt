package com.privevan.ui.rules

import com.privevan.api.events.GetRules
import com.privevan.api.events.struct.Rules
import com.privevan.api.toSingleOutsideOfGame
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class RulesApiDataSource {

    /**
     * A negative event id asks for the rules of the active event.
     */
    @CheckReturnValue
    fun getRules(eventId: Int): Single<Rules> =
        if (eventId < 0) GetRules().toSingle() else GetRules().toSingleOutsideOfGame(eventId)
}
