/*
 * Profile screen for one player, chosen by a user id in the intent. The injected view model loads
 * the player and watches connectivity, and applyState shows the name, photo and offline notice.
 * The caller starts this screen for a result through open, and a chat tap ends it with RESULT_OK,
 * which shouldOpenChat recognises.
 */
package com.privevan.ui.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.ui.player.di.DaggerPlayerInfoComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Another player's profile (from the chat); "chat" returns to the caller, which then opens the
 * organizer room.
 */
class PlayerInfoActivity : BaseActivity<PlayerInfoViewModel, PlayerInfoViewModel.State>(), HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: PlayerInfoViewModel

    override val layoutRes = R.layout.activity_player_info
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    override fun injectDependencies() {
        DaggerPlayerInfoComponent.builder()
            .activityModule(ActivityModule(this))
            .applicationComponent(App.component())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model keeps its id, so repeating this call after a recreation does not reload
        // the player.
        vm.setUserId(getIntExtraFromIntent(EXTRA_USER_ID))
        findViewById<Button>(R.id.player_chat_button).apply {
            // Callers that pass canChat false, or no flag at all, get no chat button.
            visibility = if (intent.getBooleanExtra(EXTRA_CAN_CHAT, false)) View.VISIBLE else View.GONE
            setOnClickListener {
                // OK tells the caller to open the chat; leaving by back or up keeps the result
                // cancelled.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun applyState(state: PlayerInfoViewModel.State) {
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        // The offline notice is updated before this return, so it shows even before the player has
        // loaded.
        val user = state.user ?: return
        // Missing parts are dropped, so a null surname gives the name alone with no trailing
        // space.
        findViewById<TextView>(R.id.player_name).text = listOfNotNull(user.name, user.surname).joinToString(" ")
        // The placeholder shows until the medium image loads, and CircleCrop cuts the image to a
        // circle.
        GlideApp.with(this).load(user.image()?.medium).transform(CircleCrop())
            .placeholder(R.drawable.ic_player_placeholder)
            .into(findViewById<ImageView>(R.id.player_image))
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val EXTRA_CAN_CHAT = "EXTRA_CAN_CHAT"
        private const val REQUEST_CODE_PLAYER_INFO = 5770

        /**
         * When started from a fragment, the result goes to that fragment's onActivityResult; when
         * started from an activity, it goes to the activity's. Both overloads use the same request
         * code.
         */
        fun open(fragment: Fragment, userId: Int, canChat: Boolean) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), PlayerInfoActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_CAN_CHAT, canChat),
                REQUEST_CODE_PLAYER_INFO
            )
        }

        fun open(activity: Activity, userId: Int, canChat: Boolean) {
            activity.startActivityForResult(
                Intent(activity, PlayerInfoActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_CAN_CHAT, canChat),
                REQUEST_CODE_PLAYER_INFO
            )
        }

        /**
         * True only for this screen's request code combined with the RESULT_OK of a chat tap.
         */
        fun shouldOpenChat(requestCode: Int, resultCode: Int): Boolean =
            requestCode == REQUEST_CODE_PLAYER_INFO && resultCode == Activity.RESULT_OK
    }
}
