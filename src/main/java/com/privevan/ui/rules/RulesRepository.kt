/*
 * Turns an event's rules of one type into rows: the fetched Rules are looked up by type, and that
 * entry's data and images go through one shared converter; a missing type makes the Single fail.
 */
package com.privevan.ui.rules

import com.privevan.ui.rules.domain.RuleJsonConverterUseCase
import com.privevan.ui.rules.domain.UnknownFormatException
import com.privevan.ui.rules.list.Item
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class RulesRepository(private val api: RulesApiDataSource) {

    private val converter = RuleJsonConverterUseCase()

    /**
     * The rows of one rules type; a type the server does not hold fails.
     */
    @CheckReturnValue
    fun getRules(type: String, eventId: Int): Single<List<Item>> =
        api.getRules(eventId).map { rules ->
            val rule = rules.rules[type] ?: throw UnknownFormatException("No rules of type: $type")
            converter.convertJsonToHtml(rule.data, rule.images)
        }
}
