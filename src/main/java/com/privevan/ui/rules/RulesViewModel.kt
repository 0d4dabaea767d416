/*
 * Holds a rules page's state: getRules sets the section title at once, then fills the rows when
 * the repository's Single succeeds on the main thread.
 */
package com.privevan.ui.rules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.ui.rules.list.Item
import com.privevan.ui.rules.selection.RuleSection
import io.reactivex.android.schedulers.AndroidSchedulers

class RulesViewModel(
    private val repository: RulesRepository
) : BaseViewModel<RulesViewModel.State>(State()) {

    /**
     * typeId is the title's string resource, null for a type with no known section.
     */
    data class State(
        val typeId: Int? = null,
        val items: List<Item> = emptyList()
    ) : BaseState()

    fun getRules(type: String, eventId: Int) {
        /**
         * The title comes from the RuleSection whose key equals the type, for example "hotcold"
         * gives the GSPOT title; an unknown type leaves it null.
         */
        setState(state_.copy(typeId = RuleSection.values().find { it.key == type }?.titleRes))
        /**
         * Failures, such as a rules type the server lacks, go to onError.
         */
        subs.add(
            repository.getRules(type, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setState(state_.copy(items = it)) }, ::onError)
        )
    }

    override fun handleError(throwable: Throwable): Boolean = false

    class Factory(private val repository: RulesRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a RulesViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RulesViewModel(repository) as T
    }
}
