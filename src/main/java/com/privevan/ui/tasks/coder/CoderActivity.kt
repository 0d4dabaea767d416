/*
 * Shows one coder task. onCreate sets up the list and passes the task id from the intent to the
 * ViewModel. States then go through applyState, which sets the offline banner and, once a task is
 * loaded, its texts, its points line and a single QR row. The points line switches from the
 * possible range to the earned points when the task is completed.
 */
package com.privevan.ui.tasks.coder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.GameStorage
import com.privevan.ui.tasks.coder.di.DaggerCoderComponent
import com.privevan.ui.tasks.pindetails.list.Adapter
import com.privevan.ui.tasks.pindetails.list.Item
import com.privevan.ui.tasks.pindetails.list.ViewHolder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A coder task: title, info, the points range and the task's QR code, marked done once the
 * organizer has scanned it.
 */
class CoderActivity : BaseActivity<CoderViewModel, CoderViewModel.State>(), HasComponent, HasToolbar,
    ViewHolder.OnItemClickListener {

    @Inject
    override lateinit var vm: CoderViewModel

    @Inject
    lateinit var gameStorage: GameStorage

    @Inject
    lateinit var eventSettings: Settings

    override val layoutRes = R.layout.activity_coder
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    private lateinit var adapter: Adapter

    override fun injectDependencies() {
        DaggerCoderComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before vm.setTaskId, so a state that call produces can reach the list.
        adapter = Adapter(this, GlideApp.with(this))
        findViewById<RecyclerView>(com.privevan.virtual.R.id.pin_details_recycler_view).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        vm.setTaskId(getIntExtraFromIntent(EXTRA_TASK_ID))
    }

    override fun applyState(state: CoderViewModel.State) {
        // Set before the task check, so the banner follows connectivity even while no task is
        // loaded.
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        // With no task yet, the views below keep whatever they showed.
        val task = state.task ?: return
        findViewById<TextView>(R.id.coder_title).text = task.title
        findViewById<TextView>(R.id.coder_info_title).text = task.infoTitle
        findViewById<TextView>(R.id.coder_info_text).text = task.infoText
        // Completed tasks show the earned points; others show a range whose plural form follows
        // maxPoints, for example values 10 and 50 with quantity 50.
        findViewById<TextView>(R.id.coder_points).text = if (task.completed) {
            resources.getQuantityString(R.plurals.points, task.points, task.points)
        } else {
            resources.getQuantityString(R.plurals.x_to_y_points, task.maxPoints, task.minPoints, task.maxPoints)
        }
        // No qrData gives an empty list, which clears any QR row shown before.
        adapter.submitList(task.qrData?.let { listOf(Item.QrItem(it, task.completed, task.points)) } ?: emptyList())
    }

    /**
     * Tapping the QR row does nothing on this screen.
     */
    override fun onItemClick(item: Item?) {}

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"

        /**
         * The id is read back in onCreate with getIntExtraFromIntent under the same key.
         */
        fun open(context: Context, taskId: Int) {
            context.startActivity(Intent(context, CoderActivity::class.java).putExtra(EXTRA_TASK_ID, taskId))
        }
    }
}
