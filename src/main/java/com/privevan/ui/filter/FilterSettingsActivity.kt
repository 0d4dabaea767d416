/*
 * Shows the task-type filters available to the user and lets them reset the selection from the
 * toolbar. The filter groups come from the injected Settings flags, and the ViewModel pushes State
 * through applyState, where the adapter redraws the selected filters. applyState casts the list's
 * adapter to FilterAdapter, so it depends on onCreate having installed that adapter first.
 * Dependencies come from a Dagger component built from the app's game component and an
 * ActivityModule for this activity.
 */
package com.privevan.ui.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.filter.di.DaggerFilterSettingsComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FilterSettingsActivity : BaseActivity<FilterSettingsViewModel, FilterSettingsViewModel.State>(),
    HasComponent,
    HasToolbar {

    companion object {
        /**
         * An explicit intent with no extras, so the screen needs no arguments, and open starts it
         * from the given Context.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FilterSettingsActivity::class.java)
        }

        fun open(context: Context) {
            context.startActivity(getIntent(context))
        }
    }

    @Inject lateinit var settings: Settings
    @Inject override lateinit var vm: FilterSettingsViewModel

    override val subs: CompositeDisposable = CompositeDisposable()
    override val layoutRes: Int = R.layout.activity_filters

    /**
     * The toolbar id comes from the com.privevan.virtual resources, not from this module's R.
     */
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar

    override fun injectDependencies() {
        DaggerFilterSettingsComponent
            .builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun applyState(state: FilterSettingsViewModel.State) {
        (findViewById<RecyclerView>(R.id.filters_list).adapter as FilterAdapter)
            .refreshState(state.selectedFilters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.filters_title)

        // The adapter gets one inner list per enabled feature. For example, with only photo
        // matching and treasure enabled it receives [[PHOTO_HARD, PHOTO_MEDIUM, PHOTO_EASY],
        // [TREASURE]].
        val adapter = FilterAdapter(layoutInflater, generateFilters())
        val list: RecyclerView = findViewById(R.id.filters_list)
        list.adapter = adapter

        // skip(1L) drops the first emission of selectionChanges, and the Disposable is kept in
        // subs so that onPause disposes it.
        subs.add(adapter.selectionChanges()
            .skip(1L)
            .subscribe { })
    }

    /**
     * Groups are added in a fixed order: photo, question, sprinter, coder, treasure, circle K. If
     * no Settings flag is set, the result is an empty list.
     */
    private fun generateFilters(): List<List<Filter>> {
        val filters = mutableListOf<List<Filter>>()

        if (settings.hasPhotoMatching)
            filters += listOf(Filter.PHOTO_HARD, Filter.PHOTO_MEDIUM, Filter.PHOTO_EASY)
        if (settings.hasQuestions)
            filters += listOf(Filter.QUESTION_HARD, Filter.QUESTION_MEDIUM, Filter.QUESTION_EASY)
        if (settings.hasPacman)
            filters += listOf(Filter.SPRINTER)
        if (settings.hasCoder)
            filters += listOf(Filter.CODER)
        if (settings.hasTreasure)
            filters += listOf(Filter.TREASURE)
        if (settings.hasCircleK)
            filters += listOf(Filter.CIRCLE_K)

        return filters
    }

    override fun isHomeAsUpEnabled(): Boolean = true

    /**
     * Returning false reports every error as not handled by this screen.
     */
    override fun handleError(throwable: Throwable): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_filters, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset_filters -> vm.resetFilters()
        }

        // Every item, reset_filters included, is also passed to super, and its return value is
        // what this method returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the subscriptions held so far but leaves subs usable for later additions.
        subs.clear()
    }
}
