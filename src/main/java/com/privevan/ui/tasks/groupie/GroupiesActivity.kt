/*
 * Screen for photo and video tasks. It shows a no-connection notice, a consent panel and the task
 * list from the view model's state, with a description row first. Tapping add keeps the task
 * pending and opens the media picker through UploadView. In onActivityResult the picked uri and
 * file go, with that task, to the view model for upload. Disagreeing sends the answer and closes
 * the screen, and leaving the screen marks tasks seen.
 */
package com.privevan.ui.tasks.groupie

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.UploadView
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.openVideo
import com.privevan.ui.image.ViewImageActivity
import com.privevan.ui.tasks.groupie.data.Groupie
import com.privevan.ui.tasks.groupie.di.DaggerGroupiesComponent
import com.privevan.ui.tasks.groupie.tasklist.Adapter
import com.privevan.ui.tasks.groupie.tasklist.Item
import com.privevan.ui.tasks.groupie.tasklist.TaskInteractionListener
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The photo/video tasks: consent first where asked, then add or change a task's photo or video
 * (camera or gallery); the upload runs in the background and its progress shows on the task.
 */
class GroupiesActivity : BaseActivity<GroupiesViewModel, GroupiesViewModel.State>(), HasComponent, HasToolbar,
    TaskInteractionListener {

    @Inject
    override lateinit var vm: GroupiesViewModel

    @Inject
    lateinit var rxPermissions: RxPermissions

    override val layoutRes = R.layout.activity_groupies
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    private val uploadView = UploadView()
    /**
     * Remembers which task the picker was opened for, since the picker result carries no task.
     */
    private var pendingTask: Groupie? = null
    private lateinit var adapter: Adapter

    override fun injectDependencies() {
        DaggerGroupiesComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must exist before applyState runs, since applyState submits to it.
        adapter = Adapter(this, GlideApp.with(this))
        findViewById<RecyclerView>(R.id.groupies_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<Button>(R.id.consent_agree_button).setOnClickListener { vm.setConsent(true) }
        findViewById<Button>(R.id.consent_disagree_button).setOnClickListener {
            vm.setConsent(false)
            // The screen closes right after the call, without waiting for its result.
            finish()
        }
    }

    override fun onPause() {
        // Runs on every pause, before the base class handles it.
        vm.markSeen()
        super.onPause()
    }

    override fun applyState(state: GroupiesViewModel.State) {
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        findViewById<View>(R.id.consent_view).visibility = if (state.needsConsent) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.consent_title).text = state.consentTitle
        findViewById<TextView>(R.id.consent_text).text = state.consentText
        // The description row is rebuilt with each state, ahead of one row per task.
        adapter.submitList(listOf<Item>(Item.TopTextItem(R.string.groupies_description)) + state.tasks.map { Item.TaskItem(it) })
    }

    override fun onAddGroupieClicked(task: Groupie) {
        pendingTask = task
        // The picker subscription is kept in subs along with the screen's others.
        subs.add(uploadView.requestUpload(this, REQUEST_CODE_MEDIA, task.type == 2))
    }

    override fun onImageClicked(url: String) {
        ViewImageActivity.open(this, url, null)
    }

    override fun onVideoClicked(url: String) {
        openVideo(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the base class.
        if (requestCode != REQUEST_CODE_MEDIA) return
        val (uri, file) = uploadView.processResult(this, resultCode, data)
        // When no task is pending, the picked media is dropped. Clearing it first means a later
        // result can't reuse the task.
        val task = pendingTask ?: return
        pendingTask = null
        // A null uri uploads nothing.
        if (uri != null) vm.upload(task, uri, file)
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        /**
         * Identifies the picker's result in onActivityResult.
         */
        private const val REQUEST_CODE_MEDIA = 5760

        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, GroupiesActivity::class.java))
        }
    }
}
