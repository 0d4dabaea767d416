/*
 * Exposes the selected filters as state and rereads them from Preferences each time Preferences
 * signals a filter change.
 */
package com.privevan.ui.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.preferences.Preferences

class FilterSettingsViewModel : BaseViewModel<FilterSettingsViewModel.State>(State(Preferences.selectedFilters())) {

    init {
        // The emitted value is ignored; on each signal, State is rebuilt from
        // Preferences.selectedFilters().
        subs.add(Preferences.subscribeFilters().subscribe({ setState(State(Preferences.selectedFilters())) }, ::onError))
    }

    /**
     * Writes Filter.default, which holds every filter, to Preferences. State changes only if
     * Preferences then signals the change.
     */
    fun resetFilters() = Preferences.updateFilters(Filter.default)

    override fun handleError(throwable: Throwable) = false

    data class State(val selectedFilters: Set<Filter>) : BaseViewModel.BaseState()

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterSettingsViewModel() as T
    }
}
