/*
 * Screen that lists the rules of one type for an event. open puts the rule type and event id into
 * intent extras. onCreate attaches the list, reads those extras and asks the view model for the
 * rules. Each state from the view model then reaches applyState, which sets the toolbar title and
 * replaces the adapter's items.
 */
package com.privevan.ui.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.preferences.Preferences
import com.privevan.ui.rules.di.DaggerRulesComponent
import com.privevan.ui.rules.list.Adapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RulesActivity : BaseActivity<RulesViewModel, RulesViewModel.State>(), HasToolbar, HasComponent {

    companion object {
        private const val RULE_TYPE = "rule_type"

        private const val EVENT_ID = "event_id"
        private const val UNDEFINED_EVENT = -1

        /**
         * The default is read at each call, taking the stored event id or -1 when none is saved,
         * so the event extra is always written.
         */
        fun open(
                context: Context,
                type: String,
                eventId: Int = Preferences.eventId ?: UNDEFINED_EVENT
        ) {
            context.startActivity(getIntent(context, type, eventId))
        }

        private fun getIntent(context: Context, ruleType: String, eventId: Int) =
            Intent(context, RulesActivity::class.java).also {
                it.putExtra(RULE_TYPE, ruleType)
                it.putExtra(EVENT_ID, eventId)
            }
    }

    override val layoutRes: Int = R.layout.activity_rules
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar

    override val subs: CompositeDisposable = CompositeDisposable()

    @Inject
    override lateinit var vm: RulesViewModel

    /**
     * Lazy, so the adapter and its Glide request manager are first built in setupRecyclerView,
     * once the activity exists.
     */
    private val adapter: Adapter by lazy {
        Adapter(GlideApp.with(this))
    }

    override fun injectDependencies() {
        DaggerRulesComponent.builder()
                .applicationComponent(App.component())
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    override fun handleError(throwable: Throwable): Boolean = true

    override fun applyState(state: RulesViewModel.State) {
        // typeId is passed as a string resource id for the title. When it is null, the current
        // title is left unchanged.
        state.typeId?.let { typeId ->
            supportActionBar?.setTitle(typeId)
        }

        adapter.submitList(state.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRecyclerView()

        // A missing rule type throws here and stops the screen from opening, since the view model
        // has nothing to load without it.
        val ruleType = intent.getStringExtra(RULE_TYPE)
                ?: throw IllegalArgumentException("Must pass rule type")
        // Falls back to -1 if the extra is absent, the same value open uses when no event id is
        // stored.
        vm.getRules(ruleType, intent.getIntExtra(EVENT_ID, UNDEFINED_EVENT))
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }
}
