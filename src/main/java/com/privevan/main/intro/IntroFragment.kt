/*
 * Fragment that injects IntroViewModel from the app's GameComponent in onCreate. In onViewCreated
 * it subscribes to the active event and fills the title, the description and the start button's
 * visibility from each value. A start click is forwarded to the host, cast to MainActivity.
 * onDestroyView clears the subscriptions, so each new view subscribes afresh and none outlives the
 * views it writes to.
 */
package com.privevan.main.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privevan.App
import com.privevan.R
import com.privevan.main.MainActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The game tab before the start: the event's title and description, and the start button for a
 * player allowed to start the team's game.
 */
class IntroFragment : Fragment() {
    @Inject
    lateinit var vm: IntroViewModel
    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads vm; doing it in onCreate injects once per fragment
        // instance, not once per view.
        App.gameComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val startButton = view.findViewById<Button>(R.id.start_game_button)
        startButton.setOnClickListener { (requireActivity() as MainActivity).startGameClicked() }
        subs.add(vm.eventWithTeam.subscribe({ eventWithTeam ->
            view.findViewById<TextView>(R.id.intro_title_tv).text = eventWithTeam.event.title
            view.findViewById<TextView>(R.id.intro_description_tv).text = eventWithTeam.event.description
            // A null team or a false canStartOrPause hides the button.
            startButton.visibility = if (eventWithTeam.team?.canStartOrPause == true) View.VISIBLE else View.GONE
        }, App.Companion::onError))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subs.clear()
    }
}
