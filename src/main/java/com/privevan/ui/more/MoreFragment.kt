/*
 * Builds the "more" screen: a header with the current event's title and image, then a list of
 * sections chosen from that event's settings. Tapping a section opens the matching screen, email,
 * store page, system settings or logout. Both subscriptions, the adapter's section taps and the
 * view model's insets, share one CompositeDisposable that is cleared in onDestroyView. setupViews
 * runs in onViewCreated, which comes before onActivityCreated assigns vmMain, and onResume relies
 * on vmMain already being set.
 */
package com.privevan.ui.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privevan.App
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.common.dp
import com.privevan.common.extensions.openDebugEmail
import com.privevan.common.extensions.openEmail
import com.privevan.common.extensions.openPlayStore
import com.privevan.main.MainViewModel
import com.privevan.ui.events.data.isVirtual
import com.privevan.ui.language.LanguageChoiceActivity
import com.privevan.ui.profile.ProfileActivity
import com.privevan.ui.rules.RulesActivity
import com.privevan.ui.rules.selection.RuleSection
import com.privevan.ui.rules.selection.RuleSelectionActivity
import com.privevan.ui.rules.selection.RuleSelectionAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MoreFragment : Fragment() {

    /**
     * Collects the subscriptions made for the current view, so clearing it stops them while the
     * fragment can still subscribe again for a new view.
     */
    private val subs = CompositeDisposable()

    private lateinit var adapter: RuleSelectionAdapter
    private lateinit var vmMain: MainViewModel
    /**
     * Assigned in setupViews before the adapter is attached, so the "games" branch only runs after
     * this is set, because it needs a tap on a visible row.
     */
    private lateinit var eventSettings: Settings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Returning true consumes the long press, so no ordinary click follows it.
        requireView().findViewById<TextView>(R.id.event_title).setOnLongClickListener {
            openDebugEmail(requireActivity())
            true
        }
    }

    private fun setupViews() {
        // The cast yields null for a non-Activity context, and then the tap does nothing.
        requireView().findViewById<TextView>(R.id.go_to_menu_button).setOnClickListener {
            (it.context as? Activity)?.onBackPressed()
        }
        val recycler = requireView().findViewById<RecyclerView>(R.id.rule_selection_recycler_view)
        recycler.layoutManager = LinearLayoutManager(context)
        adapter = RuleSelectionAdapter(layoutInflater).apply {
            // Each tap emits a string key. The when matches the fixed keys, and any other key goes
            // to RulesActivity as the rule to show. Errors are only printed, and the subscription
            // ends after an error.
            subs.add(sectionSelected().subscribe(
                    Consumer {
                        when (it) {
                            "appInfo" -> activity?.let {
                                // Opens the system details page for this app, addressed as
                                // "package:" followed by the application's package name.
                                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + it.applicationContext.packageName));
                                startActivity(intent);
                            }
                            "rateUs" -> context?.openPlayStore()
                            "contactUs" -> openEmail(requireActivity(), getString(R.string.email_support))
                            "editProfile" -> startActivity(Intent(activity, ProfileActivity::class.java))
                            "logout" -> App.logout()
                            "games" -> RuleSelectionActivity.open(requireContext(), eventSettings)
                            "langSwitch" -> {
                                startActivity(Intent(activity, LanguageChoiceActivity::class.java))
                            }
                            else -> RulesActivity.open(requireContext(), it)
                        }
                    },
                    Consumer<Throwable> { it.printStackTrace() }
            ))
        }
        // Reads the stored event synchronously and uses it to fill the header and pick the
        // sections.
        val event = App.gameComponent().gameStorage().getEventWithTeam()
        requireView().findViewById<TextView>(R.id.event_title).text = event.event.title
        // Glide follows this fragment's lifecycle, and the corner radius is 16 dp converted to
        // pixels by dp.
        Glide.with(this)
                .load(event.event.image?.medium)
                .transform(RoundedCorners(dp(16)))
                .into(requireView().findViewById<ImageView>(R.id.event_image))
        eventSettings = event.event.settings
        // Each pair holds a section and whether to show it, and the list order is the display
        // order. APP_INFO and RATE_US are hidden by a fixed false. For example, a virtual event
        // with tracking and no prizes keeps TRACKER and drops START, FINISH and PRIZES.
        val values = listOf(
            RuleSection.ABOUT to true,
            RuleSection.GAMES to true,
            RuleSection.TRACKER to (eventSettings.hasTracking == true),
            RuleSection.START to !eventSettings.isVirtual(),
            RuleSection.FINISH to !eventSettings.isVirtual(),
            RuleSection.PRIZES to (eventSettings.hasPrizes == true),
            RuleSection.HELP to (eventSettings.hasHelpOnRoad == true),
            RuleSection.RADIO to (eventSettings.hasRadio == true),
            RuleSection.RULES to true,
            RuleSection.LANG_SWITCH to true,
            RuleSection.APP_INFO to false,
            RuleSection.EDIT_PROFILE to (eventSettings.isDemo != true),
            RuleSection.CONTACT to true,
            RuleSection.RATE_US to false,
            RuleSection.PRIVACY to true,
            RuleSection.LOGOUT to (eventSettings.isDemo != true)
        )
        // Keeps only the sections paired with true, in their listed order.
        adapter.setList(values.filter { it.second }.map { it.first })
        adapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.rule_selection_recycler_view).adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment shares the view model with its host. The !!
        // throws if the fragment is not attached.
        vmMain = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)

        subs.add(vmMain.insets
                .subscribe(Consumer {
                    // Replaces only the top padding with the system window inset. The view null
                    // check skips emissions that arrive while no view exists.
                    view?.run {
                        setPadding(paddingStart, it.systemWindowInsetTop, paddingEnd, paddingBottom)
                    }
                }))
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the dark status bar comes back each time this screen returns to
        // the foreground.
        vmMain.setStatusBarColor(MainViewModel.StatusBar.DARK)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The section and insets subscriptions are made with each view, so they end with it.
        subs.clear()
    }

}
