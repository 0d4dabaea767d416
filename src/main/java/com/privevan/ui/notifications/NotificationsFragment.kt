/*
 * Notification list screen: onCreate injects the view model, onResume subscribes to its state and
 * starts a refresh, and onPause marks the new notifications as seen and drops the subscription.
 * Each state emission updates the adapter list and the loading, empty and error views. Subclasses
 * replace only inject() to use a different component and view model.
 */
package com.privevan.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privevan.App
import com.privevan.R
import com.privevan.common.di.FragmentModule
import com.privevan.ui.notifications.di.DaggerNotificationsComponent

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * The game's notifications; a tap opens what the notification is about.
 */
open class NotificationsFragment : Fragment() {

    @Inject
    lateinit var vm: NotificationsViewModel

    private val subs = CompositeDisposable()
    /**
     * Created with the fragment and kept across its views; a tap hands the notification to the app
     * navigator with the hosting activity.
     */
    private val adapter = NotificationsAdapter { App.navigator().onNotificationClicked(requireActivity(), it) }

    protected open fun inject() {
        DaggerNotificationsComponent.builder()
            .gameComponent(App.gameComponent())
            .fragmentModule(FragmentModule(this))
            .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject() is open, so GlobalNotificationsFragment's override runs here in its place.
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.notifications_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NotificationsFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        subs.add(vm.state.subscribe { state ->
            adapter.submitList(state.notifications)
            val view = requireView()
            view.findViewById<ProgressBar>(R.id.progress_bar).visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // The empty text waits until loading ends, so an empty list during a refresh shows
            // only the progress bar.
            view.findViewById<TextView>(R.id.empty_text).visibility =
                if (state.notifications.isEmpty() && !state.isLoading) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.error_text).visibility = if (state.failed) View.VISIBLE else View.GONE
        })
        vm.refresh()
    }

    override fun onPause() {
        super.onPause()
        vm.markAsSeen()
        // clear() keeps the composite usable for the next onResume, unlike dispose().
        subs.clear()
    }
}
