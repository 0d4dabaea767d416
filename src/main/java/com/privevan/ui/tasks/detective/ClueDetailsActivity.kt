/*
 * Shows one detective clue and lets the player collect it. The clue id arrives as an intent extra
 * and reaches the view model in onCreate. Each new state is then drawn in applyState: the offline
 * banner, the clue details (which stay hidden until the clue is collected), a status line, and a
 * collect button that shows only when the state allows collection. Dependencies come from
 * DetectiveComponent, which the case screen also uses.
 */
package com.privevan.ui.tasks.detective

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.tasks.detective.di.DaggerDetectiveComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * One clue of a case: its text and image once collected; before that its distance and, within its
 * radius, the collect button.
 */
class ClueDetailsActivity : BaseActivity<ClueDetailsViewModel, ClueDetailsViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: ClueDetailsViewModel

    override val layoutRes = R.layout.activity_clue_details
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerDetectiveComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is the one put in by open. setClueId ignores a repeated id, so a re-created
        // activity starts no second load.
        vm.setClueId(getIntExtraFromIntent(EXTRA_CLUE_ID))
        // The button only asks; collect checks canCollect and any pending request again before
        // sending.
        findViewById<Button>(R.id.clue_collect_button).setOnClickListener { vm.collect() }
    }

    override fun applyState(state: ClueDetailsViewModel.State) {
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        // Until the clue has loaded, only the offline banner is updated.
        val clue = state.clue ?: return
        // A null isCollected counts as not collected.
        val collected = clue.isCollected == true
        findViewById<TextView>(R.id.clue_title).text = clue.title
        findViewById<TextView>(R.id.clue_description).text = if (collected) clue.description else ""
        val image = findViewById<ImageView>(R.id.clue_image)
        image.visibility = if (collected && clue.image != null) View.VISIBLE else View.GONE
        // The large image is preferred; the medium one is used when large is null.
        if (collected) clue.image?.let { GlideApp.with(this).load(it.large ?: it.medium).into(image) }
        // Collected wins over distance. With no location fix or no clue coordinates yet, distance
        // is null and the searching text shows. Otherwise a value such as 42 is formatted in as
        // metres.
        findViewById<TextView>(R.id.clue_status).text = when {
            collected -> getString(R.string.detective_clue_collected)
            state.distance == null -> getString(R.string.ar_searching_location)
            else -> getString(R.string.ar_distance_meters, state.distance)
        }
        findViewById<Button>(R.id.clue_collect_button).visibility = if (state.canCollect) View.VISIBLE else View.GONE
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_CLUE_ID = "EXTRA_CLUE_ID"

        fun open(context: Context, clueId: Int) {
            // The id travels as an Int extra under EXTRA_CLUE_ID, which onCreate reads back.
            context.startActivity(Intent(context, ClueDetailsActivity::class.java).putExtra(EXTRA_CLUE_ID, clueId))
        }
    }
}
