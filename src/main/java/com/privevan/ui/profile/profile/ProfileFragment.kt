/*
 * Shows the current user from ProfileViewModel and routes the change buttons. Name, e-mail and
 * password open screens through the hosting ProfileActivity. The photo button starts an image pick
 * through UploadView; its result comes back in onActivityResult and goes to vm.uploadImage. The
 * state is observed only between onResume and onPause, and both that subscription and any pending
 * upload request live in subs, so pausing drops them together.
 */
package com.privevan.ui.profile.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.privevan.App
import com.privevan.GlideApp
import com.privevan.R
import com.privevan.common.UploadView
import com.privevan.common.di.FragmentModule
import com.privevan.ui.profile.ProfileActivity
import com.privevan.ui.profile.di.DaggerProfileFragmentComponent

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * The user's picture, name and e-mail, with the ways to change them.
 */
class ProfileFragment : Fragment() {

    @Inject
    lateinit var vm: ProfileViewModel

    /**
     * Cleared in onPause rather than disposed, so the same container still accepts new
     * subscriptions on the next onResume.
     */
    private val subs = CompositeDisposable()
    private val uploadView = UploadView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, because onViewCreated and onResume read the lateinit vm,
        // which throws if it is read before being set.
        DaggerProfileFragmentComponent.builder()
            .applicationComponent(App.component())
            .fragmentModule(FragmentModule(this))
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the fragment to be hosted by ProfileActivity; any other host throws
        // ClassCastException.
        val activity = requireActivity() as ProfileActivity
        view.findViewById<Button>(R.id.change_photo_button).setOnClickListener {
            // The pick result comes back through onActivityResult under REQUEST_IMAGE.
            subs.add(uploadView.requestUpload(this, REQUEST_IMAGE, false))
        }
        view.findViewById<Button>(R.id.change_name_button).setOnClickListener { activity.openUsername() }
        view.findViewById<Button>(R.id.change_email_button).setOnClickListener { activity.openEmail() }
        view.findViewById<Button>(R.id.change_password_button).setOnClickListener { activity.openPassword() }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume because onPause clears subs.
        subs.add(vm.state.subscribe { applyState(it) })
    }

    override fun onPause() {
        super.onPause()
        subs.clear()
    }

    private fun applyState(state: ProfileViewModel.State) {
        val view = requireView()
        // The spinner and error text are set before the null-user check, so upload status is shown
        // even when no user has loaded.
        view.findViewById<ProgressBar>(R.id.progress_bar).visibility = if (state.isUploading) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.upload_error).visibility = if (state.uploadFailed) View.VISIBLE else View.GONE
        // With no user yet, the texts and image keep whatever they showed before.
        val user = state.user ?: return
        // Null parts are dropped, so name "Ann" with no surname shows "Ann", not "Ann null".
        view.findViewById<TextView>(R.id.profile_name).text = listOfNotNull(user.name, user.surname).joinToString(" ")
        view.findViewById<TextView>(R.id.profile_email).text = user.email ?: ""
        view.findViewById<TextView>(R.id.profile_email_status).setText(
            if (user.isEmailValidated) R.string.profile_email_confirmed else R.string.profile_email_not_confirmed
        )
        val image = view.findViewById<ImageView>(R.id.profile_image)
        // If there is no medium image, the ImageView is left as it was; circleCrop makes the
        // loaded picture round.
        user.image()?.medium?.let { GlideApp.with(this).load(it).circleCrop().into(image) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored after the call to super.
        if (requestCode != REQUEST_IMAGE) return
        // Only the uri from the returned pair is used here.
        val uri = uploadView.processResult(requireContext(), resultCode, data).first
        if (uri != null) {
            vm.uploadImage(uri)
        } else if (resultCode == android.app.Activity.RESULT_OK) {
            Toast.makeText(requireContext(), R.string.login_error_unknown, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val REQUEST_IMAGE = 3
    }
}
