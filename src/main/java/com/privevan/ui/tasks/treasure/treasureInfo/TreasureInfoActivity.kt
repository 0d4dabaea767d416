/*
 * Detail screen for one treasure whose id arrives as an intent extra. onCreate hands the id to
 * TreasureInfoViewModel. It wires the hunt button to the AR hunt for that treasure and the
 * navigate button to the loaded treasure's coordinates. Each time the state changes, applyState
 * redraws the title, description, points, distance and image, and decides which controls show.
 */
package com.privevan.ui.tasks.treasure.treasureInfo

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
import com.privevan.common.extensions.navigateTo
import com.privevan.ui.tasks.treasure.treasureHunt.ArGameActivity
import com.privevan.ui.tasks.treasure.treasureHunt.ArObjectData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A treasure's description, points and distance; "hunt" opens the AR hunt for it.
 */
class TreasureInfoActivity : BaseActivity<TreasureInfoViewModel, TreasureInfoViewModel.State>(),
    HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: TreasureInfoViewModel

    override val layoutRes = R.layout.activity_treasure_info
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    private val treasureId by lazy { getIntExtraFromIntent(EXTRA_TREASURE_ID) }

    override fun injectDependencies() {
        DaggerTreasureInfoComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model ignores repeated calls with the same id, so running this again after
        // recreation adds no second subscription.
        vm.setTreasureId(treasureId)
        findViewById<Button>(R.id.treasure_hunt_button).setOnClickListener {
            ArGameActivity.open(this, ArObjectData(ArObjectData.TYPE_TREASURE, treasureId))
        }
        findViewById<Button>(R.id.navigate_button).setOnClickListener {
            // This does nothing until the treasure has loaded.
            vm.stateValue.task?.let { navigateTo(it.latitude, it.longitude) }
        }
    }

    override fun applyState(state: TreasureInfoViewModel.State) {
        // Until the treasure loads, the views keep their layout contents.
        val task = state.task ?: return
        findViewById<TextView>(R.id.treasure_title).text = task.title
        findViewById<TextView>(R.id.treasure_description).text = task.description
        // A treasure found by this player shows its points. Otherwise the screen shows nextPoints,
        // falling back to points when nextPoints is null. isFoundByYou is nullable, and null
        // counts as not found.
        val points = if (task.isFoundByYou == true) task.points else task.nextPoints ?: task.points
        findViewById<TextView>(R.id.treasure_points).text = resources.getQuantityString(R.plurals.points, points, points)
        // The text stays blank until both the treasure and a location are known.
        findViewById<TextView>(R.id.treasure_distance).text =
            state.distanceMeters?.let { getString(R.string.treasure_distance_meters, it) } ?: ""
        GlideApp.with(this).load(task.imageUrl).placeholder(R.drawable.ic_treasure_placeholder)
            .into(findViewById<ImageView>(R.id.treasure_image))
        // The found label and the hunt button are complementary: exactly one of them is visible.
        findViewById<View>(R.id.treasure_found_label).visibility = if (task.isFound) View.VISIBLE else View.GONE
        findViewById<View>(R.id.treasure_hunt_button).visibility = if (task.isFound) View.GONE else View.VISIBLE
        // The navigate button needs the game setting and a treasure that is still not found.
        findViewById<View>(R.id.navigate_button).visibility =
            if (state.canNavigate && !task.isFound) View.VISIBLE else View.GONE
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_TREASURE_ID = "EXTRA_TREASURE_ID"

        fun open(context: Context, treasureId: Int) {
            context.startActivity(Intent(context, TreasureInfoActivity::class.java).putExtra(EXTRA_TREASURE_ID, treasureId))
        }
    }
}
