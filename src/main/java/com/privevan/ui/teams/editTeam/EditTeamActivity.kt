/*
 * Injects its view model through the event details component, hands it the event id from the
 * intent, and then draws each state. A state sets the title input, the save and image buttons the
 * team's rights allow, the picture, a progress bar while saving and an error line. Saving sends
 * the typed title. A new picture is requested through UploadView and comes back in
 * onActivityResult, whose Uri is uploaded. A Saved action closes the screen.
 */
package com.privevan.ui.teams.editTeam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.UploadView
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.events.eventdetails.di.DaggerEventDetailsComponent

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_edit_team.*

import javax.inject.Inject

/**
 * The team's title and picture, for a user allowed to change them.
 */
class EditTeamActivity : BaseActivity<EditTeamViewModel, EditTeamViewModel.State>(),
    HasComponent, ListensForVmActions {

    @Inject
    override lateinit var vm: EditTeamViewModel

    override val layoutRes: Int = R.layout.activity_edit_team
    override val subs = CompositeDisposable()

    private val uploadView = UploadView()
    /**
     * Set once the first team has filled the input, so later states do not overwrite what the user
     * has typed.
     */
    private var titleFilled = false

    override fun injectDependencies() {
        DaggerEventDetailsComponent.builder()
            .applicationComponent(App.component())
            .activityModule(ActivityModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model needs the event id before it has a team to show or an id to save against.
        vm.setEventId(getIntExtraFromIntent(EXTRA_EVENT_ID))
        save_button.setOnClickListener { vm.changeTitle(team_title_input.text.toString()) }
        // The upload request is tracked in subs; its result arrives in onActivityResult under
        // REQUEST_IMAGE.
        change_image_button.setOnClickListener { subs.add(uploadView.requestUpload(this, REQUEST_IMAGE, false)) }
    }

    override fun applyState(state: EditTeamViewModel.State) {
        val team = state.team
        if (team != null) {
            if (!titleFilled) {
                titleFilled = true
                team_title_input.setText(team.name)
            }
            // Without the right to rename, the filled title stays visible but cannot be edited or
            // saved.
            team_title_input.isEnabled = team.canChangeTitle
            save_button.visibility = if (team.canChangeTitle) View.VISIBLE else View.GONE
            change_image_button.visibility = if (team.canChangeImage) View.VISIBLE else View.GONE
            team.image.medium?.let { GlideApp.with(this).load(it).circleCrop().into(team_image) }
        }
        progress_bar.visibility = if (state.isSaving) View.VISIBLE else View.GONE
        // Disabled during a save or upload, so one request runs at a time.
        save_button.isEnabled = !state.isSaving
        error_text.visibility = if (state.error == null) View.GONE else View.VISIBLE
        state.error?.let {
            // Each error kind has its own message; FAILED uses the general unknown-error text.
            error_text.setText(when (it) {
                EditTeamViewModel.Error.EMPTY_TITLE -> R.string.team_error_empty_title
                EditTeamViewModel.Error.FAILED -> R.string.login_error_unknown
            })
        }
    }

    override fun onAction(action: EmitsActions.Action) {
        if (action == EditTeamViewModel.Action.Saved) finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE) {
            // Only the first element of the pair, the image's Uri, is used; when it is null
            // nothing is uploaded.
            uploadView.processResult(this, resultCode, data).first?.let { vm.uploadImage(it) }
        }
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        private const val REQUEST_IMAGE = 4

        fun open(context: Context, eventId: Int) {
            context.startActivity(Intent(context, EditTeamActivity::class.java).putExtra(EXTRA_EVENT_ID, eventId))
        }
    }
}
