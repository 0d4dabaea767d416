/*
 * Shows the result of one photo match task, identified by the pin id in its launch intent.
 * onCreate sets a plain header, wires the list and asks the view model to load that id; applyState
 * then hands the built rows to the Adapter. The toolbar's info item opens the rules.
 */
package com.privevan.ui.results.imagematch.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.results.imagematch.detail.di.DaggerImageMatchResultDetailComponent
import com.privevan.ui.results.imagematch.detail.list.Adapter
import com.privevan.ui.results.showResultHeader
import com.privevan.ui.rules.RulesActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The result of one photo match task: check-in, answer and firstcomer status, and the photo chosen.
 */
class ImageMatchResultDetailActivity : BaseActivity<ImageMatchResultDetailViewModel, ImageMatchResultDetailViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: ImageMatchResultDetailViewModel
    override val layoutRes = R.layout.activity_result_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    private val adapter = Adapter()

    override fun injectDependencies() {
        DaggerImageMatchResultDetailComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.task_type_imagematch)
        // The header is set once, as loaded with no error and null points, because this screen's
        // state carries no total; the task's points appear in the rows instead.
        showResultHeader(false, false, null)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@ImageMatchResultDetailActivity)
            adapter = this@ImageMatchResultDetailActivity.adapter
        }
        // Runs after the list is wired, so the first state can be submitted straight away; the id
        // is read from the extra that open writes.
        vm.load(getIntExtraFromIntent(PIN_ID_KEY))
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_task_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.info -> {
                // Opens the rules for the photo type; returning true marks the click as handled.
                RulesActivity.open(this, "photo")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun applyState(state: ImageMatchResultDetailViewModel.State) {
        // Only the rows come from state; until load succeeds the list stays empty.
        adapter.submitList(state.items)
    }

    override fun handleError(throwable: Throwable) = false

    companion object {

        /**
         * The extra key shared by open and onCreate.
         */
        private const val PIN_ID_KEY = "pin_id_key"

        fun open(context: Context, pinId: Int) {
            context.startActivity(Intent(context, ImageMatchResultDetailActivity::class.java).putExtra(PIN_ID_KEY, pinId))
        }
    }
}
