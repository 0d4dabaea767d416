/*
 * Shows a drafted image with an editable comment and sends it through the injected view model.
 * After injection, onCreate passes the draft id from the launch intent to the view model and wires
 * the send controls. Comment edits reach the view model while the screen is resumed. State from
 * the view model is rendered in applyState, and one-off actions in onAction, where Finish closes
 * the screen. The toolbar is stretched by the top window inset because the content is laid out
 * behind the status bar.
 */
package com.privevan.ui.chat.sendimage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jakewharton.rxbinding3.widget.textChanges
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.KeyboardListener
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.extensions.setStatusBarColor
import com.privevan.common.extensions.toast
import com.privevan.ui.chat.sendimage.di.DaggerSendImageComponent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_send_image.*

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * @see SendImageViewModel
 */
class SendImageActivity : BaseActivity<SendImageViewModel, SendImageViewModel.State>(),
        HasComponent, ListensForVmActions, HasToolbar {

    @Inject
    override lateinit var vm: SendImageViewModel
    /**
     * Makes the draft's saved text go into the field only on the first state that has a draft, so
     * later states never overwrite what the user is typing.
     */
    private var hasBeenSetup = false
    /**
     * Holds the toolbar height from the first inset pass, so repeated inset callbacks do not stack
     * up: with a base of 56 and an inset of 24, every pass sets 80, never 104.
     */
    private var toolbarBaseHeight: Int? = null
    override val layoutRes: Int = R.layout.activity_send_image
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar
    override fun isToolbarTitleDisplayed() = false
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerSendImageComponent.builder()
                .gameComponent(App.gameComponent())
                .activityModule(ActivityModule(this))
                .build().inject(this)
    }

    override fun onCreate(savedState: Bundle?) {

        // Lay out behind the status bar; the toolbar is inset manually from the window insets
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        super.onCreate(savedState)
        setStatusBarColor(R.color.black_20a)

        // The insets are returned unconsumed, so other views still receive them.
        root.setOnApplyWindowInsetsListener { _, insets ->
            insetToolbar(insets)
            insets
        }

        vm.setDraftId(getIntExtraFromIntent(EXTRA_DRAFT_ID))
        setupForm()
    }

    override fun onResume() {
        super.onResume()
        // skipInitialValue keeps the text already in the field from being sent back,
        // distinctUntilChanged drops repeated text, and the debounce delivers only the last value
        // after a 200 ms pause, on the main thread.
        subs.add(
                chat_image_comment_edittext.textChanges()
                        .skipInitialValue()
                        .map(CharSequence::toString)
                        .distinctUntilChanged()
                        .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe({
                            vm.onTextInput(it)
                        }, this::onError))
    }

    override fun applyState(state: SendImageViewModel.State) {

        // Nothing is rendered until the state has a draft.
        state.draft?.run {
            updateImage(imageUri)
            val isSending = state.isSending
            chat_image_comment_edittext.isEnabled = !isSending
            send_button.isEnabled = !isSending
            sending_message_progress_bar.visibility = if (isSending) View.VISIBLE else View.GONE
            if (!hasBeenSetup) {
                hasBeenSetup = true
                chat_image_comment_edittext.setText(text)
            }
            // Focus is only cleared when the keyboard is closed; other keyboard states leave focus
            // unchanged.
            if (state.keyboardState == KeyboardListener.State.CLOSED) {
                chat_image_comment_edittext.clearFocus()
            }
        }
    }

    override fun onAction(action: EmitsActions.Action) {
        when (action) {
            is SendImageViewModel.Action.Finish -> {
                // If no message was sent, the result stays at the platform default,
                // RESULT_CANCELED.
                if (action.messageSent) setResult(RESULT_OK)
                finish()
            }
            SendImageViewModel.Action.NotifySendImageFailed ->
                toast(R.string.bad_image_try_another)
        }
    }
    override fun handleError(throwable: Throwable): Boolean {
        return false
    }

    /**
     * super is not called, so back does not close the screen directly; the view model decides, and
     * the screen closes only on a Finish action.
     */
    override fun onBackPressed() {
        vm.finish()
    }

    private fun updateImage(imageUri: Uri?) {
        // A null URI clears the view, so an earlier image is not left on screen.
        if (imageUri == null) {
            image_view.setImageDrawable(null)
        } else {
            GlideApp.with(this)
                    .load(imageUri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image_view)
        }
    }

    /** Add listeners to the form views. */
    private fun setupForm() {
        // Only the IME send action is consumed; any other action returns false and gets default
        // handling.
        chat_image_comment_edittext.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    vm.send()
                    true
                }
                else -> false
            }
        }
        send_button.setOnClickListener { vm.send() }
    }

    private fun insetToolbar(insets: WindowInsets) {
        toolbar.let {
            val topInset = insets.systemWindowInsetTop
            val baseHeight = toolbarBaseHeight ?: it.layoutParams.height.also { h -> toolbarBaseHeight = h }
            it.layoutParams.height = baseHeight + topInset
            it.setPadding(it.paddingLeft, topInset, it.paddingRight, it.paddingBottom)
        }
    }

    companion object {

        private const val EXTRA_DRAFT_ID = "EXTRA_DRAFT_ID"

        /**
         * The result comes back to the fragment with requestCode, and RESULT_OK means the message
         * was sent.
         */
        @JvmStatic
        fun open(fragment: Fragment, requestCode: Int, draftId: Int) {
            val intent = Intent(fragment.context, SendImageActivity::class.java)
                    .putExtra(EXTRA_DRAFT_ID, draftId)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
