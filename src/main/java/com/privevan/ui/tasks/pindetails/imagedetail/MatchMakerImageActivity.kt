/*
 * onCreate passes the task and image ids from the launching Intent to MatchMakerImageViewModel and
 * wires up the choose and close buttons. applyState then draws whatever the view model reports.
 * The choose button is shown only while an answer is allowed, and once the state says the image
 * was chosen, the screen closes itself. open supplies both extras under the keys that onCreate
 * reads.
 */
package com.privevan.ui.tasks.pindetails.imagedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shows one image of a photo-match task large; "choose" submits it as the answer.
 */
class MatchMakerImageActivity : BaseActivity<MatchMakerImageViewModel, MatchMakerImageViewModel.State>(),
    HasComponent {

    @Inject
    override lateinit var vm: MatchMakerImageViewModel

    override val layoutRes = R.layout.activity_match_maker_image
    override val subs = CompositeDisposable()

    /**
     * The lazy delegates defer findViewById until the layout exists; both views are first used
     * after super.onCreate.
     */
    private val imageView by lazy { findViewById<ImageView>(com.privevan.virtual.R.id.image_view) }
    private val chooseButton by lazy { findViewById<Button>(R.id.choose_image_button) }

    override fun injectDependencies() {
        DaggerMatchMakerImageComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // vm is used right after super.onCreate, so injection must have filled it by this point.
        vm.setImage(getIntExtraFromIntent(EXTRA_TASK_ID), getIntExtraFromIntent(EXTRA_IMAGE_ID))
        chooseButton.setOnClickListener { vm.chooseImage() }
        findViewById<View>(R.id.close_button).setOnClickListener { finish() }
    }

    override fun applyState(state: MatchMakerImageViewModel.State) {
        // Loads the large version, or the medium one when large is null. The image stays untouched
        // until the view model has loaded it.
        state.image?.let { GlideApp.with(this).load(it.large ?: it.medium).into(imageView) }
        chooseButton.visibility = if (state.canAnswer) View.VISIBLE else View.GONE
        // isAnswered is set by chooseImage, so a successful choice closes the screen on the state
        // that follows.
        if (state.isAnswered) finish()
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"
        private const val EXTRA_IMAGE_ID = "EXTRA_IMAGE_ID"

        fun open(context: Context, taskId: Int, imageId: Int) {
            context.startActivity(
                Intent(context, MatchMakerImageActivity::class.java)
                    .putExtra(EXTRA_TASK_ID, taskId)
                    .putExtra(EXTRA_IMAGE_ID, imageId)
            )
        }
    }
}
