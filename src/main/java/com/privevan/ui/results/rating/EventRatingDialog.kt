/*
 * Shows a bottom sheet where the user rates an event from one to five stars, writes a comment and
 * submits it. Star taps and comment text go to the view model through updateRating and
 * updateComment. Between onResume and onPause the dialog listens to the view model's state stream
 * and redraws from each State in applyState. With zero stars the comment box, question and submit
 * button are hidden; any star count shows them. The submit button calls submitRating and then
 * dismisses.
 */
package com.privevan.ui.results.rating

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.privevan.App
import com.privevan.R
import com.privevan.common.LifecycleAwareCompositeDisposable
import com.privevan.common.extensions.showKeyboard
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class EventRatingDialog : BottomSheetDialogFragment() {
    private lateinit var vm: EventRatingViewModel
    /**
     * Holds the state subscription and any delayed keyboard request, so onPause can clear them
     * together.
     */
    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FloatingDialog)
        // Each onCreate makes a new view model, so a recreated fragment starts with its own fresh
        // one.
        vm = EventRatingViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_event_rating, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window background lets the layout's own background show; width fills the
        // screen and height follows the content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // requireArguments throws if the dialog has no arguments; open always sets them.
        requireView().findViewById<TextView>(R.id.event_title_tv).text = requireArguments().getString(ARG_EVENT_TITLE)
        requireView().findViewById<Button>(R.id.submit_rating_button).setOnClickListener {
            // submitRating runs before dismiss, while the view model still holds the current
            // rating and comment.
            vm.submitRating()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancel_rating_button).setOnClickListener {
            dismiss()
        }
        // The comment watcher lives as long as the view, so typing after a pause still counts.
        LifecycleAwareCompositeDisposable(viewLifecycleOwner.lifecycle).add(requireView().findViewById<AppCompatEditText>(R.id.rating_comments_edit_text).textChanges().subscribe(
            { vm.updateComment(it.toString()) },
            App.Companion::onError
        ))
        prepareStarsViews()
    }

    override fun onResume() {
        super.onResume()
        // Paired with subs.clear() in onPause, so each resumed period has exactly one state
        // subscription from here.
        subs.add(vm.state.subscribe(
            { applyState(it) },
            App.Companion::onError
        ))
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes the state subscription and a pending keyboard request; onResume adds the
        // state subscription again.
        subs.clear()
    }

    private fun applyState(state: EventRatingViewModel.State) {
        // Zero stars means no star has been picked yet.
        val isCommentsViewVisible = state.stars != 0
        //request comments editext focus
        if (isCommentsViewVisible && requireView().findViewById<AppCompatEditText>(R.id.rating_comments_edit_text).visibility == View.GONE) {
            // The 50 ms delay on the main thread lets the field become visible before showKeyboard
            // runs; the request sits in subs so onPause cancels it if it has not yet run.
            subs.add(Completable.fromAction {
                showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.rating_comments_edit_text))
            }.delaySubscription(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe({}, App.Companion::onError))
        }
        requireView().findViewById<AppCompatEditText>(R.id.rating_comments_edit_text).visibility = if (isCommentsViewVisible) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.submit_rating_button).visibility = if (isCommentsViewVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.rating_question_tv).visibility = if (isCommentsViewVisible) View.VISIBLE else View.GONE
        // Five stars selects one question title; one to four stars select the other.
        requireView().findViewById<TextView>(R.id.rating_question_tv).setText(
            if (state.stars == 5) R.string.game_rating_max_stars_comment_title else R.string.game_rating_less_than_max_stars_comment_title)
        // Ratings of one, two or three stars make the comment mandatory; four and five do not.
        val commentsMandatory = state.stars < 4
        val commentsPlaceholderResId = if (commentsMandatory) R.string.feedback_comment_placeholder_mandatory else R.string.feedback_comment_placeholder
        val commentHint = if (commentsMandatory) commentsPlaceholderResId else commentsPlaceholderResId
        requireView().findViewById<AppCompatEditText>(R.id.rating_comments_edit_text).setHint(commentHint)
        if (commentsMandatory) {
            // The button is enabled only when the comment, at the moment the State arrives, has
            // more than five characters after trimming. Example: three stars with "  great " trims
            // to 5 characters, which is not more than 5, so the button stays disabled.
            requireView().findViewById<Button>(R.id.submit_rating_button).isEnabled = TextUtils.getTrimmedLength(requireView().findViewById<AppCompatEditText>(R.id.rating_comments_edit_text).text.toString()) > 5
        } else {
            requireView().findViewById<Button>(R.id.submit_rating_button).isEnabled = true
        }
        // Star n is filled when stars is at least n; for example, stars = 3 fills star1 to star3
        // and leaves star4 and star5 empty.
        requireView().findViewById<ImageView>(R.id.star1).setImageResource(
            if (state.stars > 0) R.drawable.ic_rating_star else R.drawable.ic_rating_star_empty)
        requireView().findViewById<ImageView>(R.id.star2).setImageResource(
            if (state.stars > 1) R.drawable.ic_rating_star else R.drawable.ic_rating_star_empty)
        requireView().findViewById<ImageView>(R.id.star3).setImageResource(
            if (state.stars > 2) R.drawable.ic_rating_star else R.drawable.ic_rating_star_empty)
        requireView().findViewById<ImageView>(R.id.star4).setImageResource(
            if (state.stars > 3) R.drawable.ic_rating_star else R.drawable.ic_rating_star_empty)
        requireView().findViewById<ImageView>(R.id.star5).setImageResource(
            if (state.stars > 4) R.drawable.ic_rating_star else R.drawable.ic_rating_star_empty)
    }

    /**
     * Each star carries its own count as its tag, so one shared listener can pass 1 to 5 to
     * updateRating.
     */
    private fun prepareStarsViews() {
        val ratingClickListener = View.OnClickListener { v ->
            val stars = v.tag as Int
            vm.updateRating(stars)
        }
        requireView().findViewById<ImageView>(R.id.star1).tag = 1
        requireView().findViewById<ImageView>(R.id.star2).tag = 2
        requireView().findViewById<ImageView>(R.id.star3).tag = 3
        requireView().findViewById<ImageView>(R.id.star4).tag = 4
        requireView().findViewById<ImageView>(R.id.star5).tag = 5
        requireView().findViewById<ImageView>(R.id.star1).setOnClickListener(ratingClickListener)
        requireView().findViewById<ImageView>(R.id.star2).setOnClickListener(ratingClickListener)
        requireView().findViewById<ImageView>(R.id.star3).setOnClickListener(ratingClickListener)
        requireView().findViewById<ImageView>(R.id.star4).setOnClickListener(ratingClickListener)
        requireView().findViewById<ImageView>(R.id.star5).setOnClickListener(ratingClickListener)
    }


    companion object {
        private const val ARG_EVENT_TITLE = "ARG_EVENT_TITLE"

        /**
         * Puts the title into the arguments that onViewCreated reads, then shows the dialog under
         * the tag "EventRatingDialog" and returns that same instance.
         */
        fun open(activity: FragmentActivity, eventTitle: String): EventRatingDialog {
            val args = Bundle()
            args.putString(ARG_EVENT_TITLE, eventTitle)
            val myDialogFragment = EventRatingDialog()
            myDialogFragment.arguments = args
            myDialogFragment.show(activity.supportFragmentManager, "EventRatingDialog")
            return myDialogFragment
        }
    }
}
