/*
 * Screen for the AR hunt of one object, whose ArObjectData arrives as an intent extra and goes to
 * the Dagger module that builds ArGameViewModel. On creation it asks for the camera permission and
 * shows a notice when the permission is refused. Taps on the object go to the view model's
 * collect. applyState mirrors the state into the views, and onAction shows the reward or opens the
 * gold digger task.
 */
package com.privevan.ui.tasks.treasure.treasureHunt

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.common.di.ActivityModule
import com.privevan.ui.elements.showSuccessToast
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The AR hunt: over the camera view (a placeholder where no camera preview is available) the
 * hunted object appears once the player is close enough, and a tap collects it.
 */
class ArGameActivity : BaseActivity<ArGameViewModel, ArGameViewModel.State>(), HasComponent, ListensForVmActions {

    @Inject
    lateinit var permissions: RxPermissions

    @Inject
    override lateinit var vm: ArGameViewModel

    override val layoutRes = R.layout.activity_ar_game
    override val subs = CompositeDisposable()

    /**
     * This is lazy and is first read by injectDependencies. The extra must be present, because
     * casting null to ArObjectData throws, so start this screen through open.
     */
    private val arObjectData by lazy { intent.getSerializableExtra(EXTRA_AR_OBJECT) as ArObjectData }

    override fun injectDependencies() {
        DaggerTreasureHuntComponent.builder()
            .activityModule(ActivityModule(this))
            .treasureHuntModule(TreasureHuntModule(arObjectData))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notice is hidden only when the permission is granted; a failing request goes to
        // onError.
        subs.add(permissions.request(Manifest.permission.CAMERA).subscribe({ granted ->
            findViewById<TextView>(R.id.ar_camera_denied).visibility = if (granted) View.GONE else View.VISIBLE
        }, ::onError))
        findViewById<ImageView>(R.id.ar_object).setOnClickListener { vm.collect() }
        findViewById<View>(R.id.close_button).setOnClickListener { finish() }
    }

    override fun applyState(state: ArGameViewModel.State) {
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ar_object).visibility = if (state.canCollect) View.VISIBLE else View.GONE
        // The checks run in order: collected first, then no location fix yet, then within reach,
        // else the distance. With radius 10, a distance of 12 shows the meters text with 12, and a
        // distance of 8 shows the tap prompt.
        findViewById<TextView>(R.id.ar_distance).text = when {
            state.target?.isCollected == true -> getString(R.string.ar_object_collected)
            state.distance == null -> getString(R.string.ar_searching_location)
            state.canCollect -> getString(R.string.ar_tap_to_collect)
            else -> getString(R.string.ar_distance_meters, state.distance)
        }
    }

    override fun onAction(action: EmitsActions.Action) {
        // Both actions finish this screen after acting, so the hunt closes once the object is
        // collected or handed to the gold digger task.
        when (action) {
            is ArGameViewModel.Action.Collected -> {
                showSuccessToast(this, resources.getQuantityString(R.plurals.points, action.points, action.points))
                finish()
            }
            is ArGameViewModel.Action.OpenGoldDiggerTask -> {
                GoldDiggerTaskActivity.open(this, action.id)
                finish()
            }
        }
    }

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_AR_OBJECT = "EXTRA_AR_OBJECT"

        fun open(context: Context, arObjectData: ArObjectData) {
            context.startActivity(Intent(context, ArGameActivity::class.java).putExtra(EXTRA_AR_OBJECT, arObjectData))
        }
    }
}
