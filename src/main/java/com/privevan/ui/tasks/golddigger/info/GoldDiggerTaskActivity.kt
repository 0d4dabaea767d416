/*
 * Screen for one gold digger task, started through open with the task id as an extra. onCreate
 * passes the id to the view model, and applyState draws every state: texts, points, status, the
 * first description image, and a safe lock fragment while the task has a code and isn't completed.
 * When the fragment reports the safe opened, the view model completes the task.
 */
package com.privevan.ui.tasks.golddigger.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.api.golddigger.struct.Task
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.tasks.golddigger.info.di.DaggerGoldDiggerTaskComponent
import com.privevan.ui.tasks.golddigger.safe.SafeLockFragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A gold digger task: title, description, image, points and status; while the task has a code
 * and is not completed, its safe is shown to be opened with that code.
 */
class GoldDiggerTaskActivity : BaseActivity<GoldDiggerTaskViewModel, GoldDiggerTaskViewModel.State>(),
    HasComponent, HasToolbar, SafeLockFragment.OnSafeOpenedListener {

    @Inject
    override lateinit var vm: GoldDiggerTaskViewModel

    override val layoutRes = R.layout.activity_gold_digger_task
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerGoldDiggerTaskComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTaskId ignores an id it already has, so after recreation the same activity-scoped
        // view model isn't subscribed again.
        vm.setTaskId(getIntExtraFromIntent(EXTRA_TASK_ID))
    }

    override fun applyState(state: GoldDiggerTaskViewModel.State) {
        // Nothing is drawn until the task has loaded.
        val task = state.task ?: return
        findViewById<TextView>(R.id.gold_digger_title).text = task.title
        findViewById<TextView>(R.id.gold_digger_description).text = task.description
        findViewById<TextView>(R.id.gold_digger_points).text =
            resources.getQuantityString(R.plurals.points, task.points ?: 0, task.points ?: 0)
        findViewById<TextView>(R.id.gold_digger_status).setText(statusText(task.status ?: 0))
        // Only the first image in the map's order is loaded, large size preferred, else medium.
        // Without images the view is left as it is.
        task.descriptionImages.values.firstOrNull()?.let { GlideApp.with(this).load(it.large ?: it.medium).into(findViewById<ImageView>(R.id.gold_digger_image)) }
        // A task with a code and any status other than completed shows the safe; a completed one
        // hides it.
        val safeVisible = task.code != null && task.status != Task.STATUS_COMPLETED
        findViewById<View>(R.id.safe_lock_container).visibility = if (safeVisible) View.VISIBLE else View.GONE
        val code = task.code
        // The lock is added only when the container is empty. commitNow makes it findable at once,
        // so later states or a recreated activity don't replace it and reset what was typed.
        if (safeVisible && code != null && supportFragmentManager.findFragmentById(R.id.safe_lock_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.safe_lock_container, SafeLockFragment.newInstance(code))
                .commitNow()
        }
    }

    override fun onSafeOpened() {
        vm.completeTask()
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"

        /**
         * Not found shows not visited, inside or close shows visited, and any other value shows
         * completed.
         */
        fun statusText(status: Int) = when (status) {
            Task.STATUS_NOT_FOUND -> R.string.gold_digger_status_not_visited
            Task.STATUS_INSIDE, Task.STATUS_CLOSE -> R.string.gold_digger_status_visited
            else -> R.string.gold_digger_status_completed
        }

        fun open(context: Context, taskId: Int) {
            context.startActivity(Intent(context, GoldDiggerTaskActivity::class.java).putExtra(EXTRA_TASK_ID, taskId))
        }
    }
}
