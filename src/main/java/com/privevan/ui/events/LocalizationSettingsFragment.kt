/*
 * Shows a settings list built from the current user and renders it through an OptionAdapter. On
 * each resume it subscribes to the user stream, builds option items from the latest value and
 * submits them to the adapter. All subscriptions are collected in one CompositeDisposable that is
 * cleared on stop, so each visible period holds its own subscription. The list adapts to the user:
 * the profile entry carries a badge icon until the email is validated, testers get a server
 * switcher, and the logout entry knows whether anyone is signed in.
 */
package com.privevan.ui.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.privevan.App
import com.privevan.R
import com.privevan.api.PrivevanApi
import com.privevan.api.events.struct.Settings
import com.privevan.common.extensions.openEmail
import com.privevan.common.extensions.toast
import com.privevan.preferences.Preferences
import com.privevan.ui.language.LanguageChoiceActivity
import com.privevan.ui.optionlist.OptionAdapter
import com.privevan.ui.optionlist.OptionItem
import com.privevan.ui.profile.ProfileActivity
import com.privevan.user.data.User
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_localization_settings.view.*

class LocalizationSettingsFragment : Fragment() {

    // Created once in onCreate, so it outlives view recreation; onViewCreated attaches it to the
    // recycler view.
    private lateinit var adapter: OptionAdapter

    private var eventSettings: Settings? = null

    // clear() in onStop disposes the held subscriptions but keeps the container usable, so the
    // next onResume can add to it again.
    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = OptionAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_localization_settings,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().let {
            it.rule_selection_recycler_view.adapter = adapter
        }
    }

    private fun setupViews() {
        // orNull() turns an absent user into null, which formOptionList treats as signed out.
        // Errors surface as a toast showing the message, or the exception class name when there is
        // no message.
        subs.add(App.component().userRepository().getUser().subscribe({
            adapter.submitList(formOptionList(requireContext(), it.orNull()))
        }, {
            activity?.toast(it.message ?: it.javaClass.simpleName)
        }))
    }

    override fun onResume() {
        super.onResume()
        setupViews()
    }

    override fun onStop() {
        super.onStop()
        subs.clear()
    }

    private fun formOptionList(
        context: Context,
        user: User?
    ): List<OptionItem> {
        val optionItems = mutableListOf<OptionItem>()
        // With no user, only the language, contact and logout entries appear, three items in
        // total.
        if (user != null) {
            // Both branches open the profile screen; only the icon differs, and the badged icon
            // marks an unvalidated email.
            if (user.isEmailValidated) {
                optionItems.add(
                    OptionItem.TextOptionItem(
                        icon = R.drawable.ic_small_dark_profile,
                        title = getString(R.string.edit_profile),
                        onClick = {
                            startActivity(Intent(activity, ProfileActivity::class.java))
                        }
                    )
                )
            } else {
                optionItems.add(
                    OptionItem.TextOptionItem(
                        icon = R.drawable.ic_small_dark_profile_with_badge,
                        title = getString(R.string.edit_profile),
                        onClick = {
                            startActivity(Intent(activity, ProfileActivity::class.java))
                        }
                    )
                )

            }
            // The tester entry shows the current server as its subtitle. Clicking it switches
            // servers and calls setupViews again, which adds a fresh subscription so the list can
            // be rebuilt.
            if (user.isTester) {
                optionItems.add(
                    OptionItem.TextOptionItem(
                        icon = R.drawable.ic_small_dark_coder,
                        title = "Server",
                        subtitle = PrivevanApi.getCurrentServer(),
                        onClick = {
                            switchServer()
                            setupViews()
                        }
                    )
                )
            }
        }
        val formatEmptySecondary: (String) -> String = { if (it.isEmpty()) "—" else it }
        // The subtitle names the stored UI language in that same language, via LocalizationUtils.
        val languageTitle = LocalizationUtils.getLanguageTitle(context, Preferences.getUiLanguage(context))
        optionItems.add(
            OptionItem.TextOptionItem(
                icon = R.drawable.ic_small_dark_language,
                title = getString(R.string.menu_option_language),
                subtitle = languageTitle,
                onClick = {
                    LanguageChoiceActivity.open(context)
                }
            )
        )
        optionItems.add(
            OptionItem.TextOptionItem(
                icon = R.drawable.ic_small_dark_email,
                title = getString(R.string.contact_us),
                onClick = {
                    openEmail(requireActivity(), getString(R.string.email_support))
                }
            )
        )
        // The logout entry is always last, and its isLoggedIn flag follows whether a user was
        // present.
        optionItems.add(
            OptionItem.LogoutOptionItem(
                isLoggedIn = (user != null)
            )
        )
        return optionItems
    }

    // The toast warns that the switch only takes effect after a restart. The new server name
    // returned by PrivevanApi is stored in Preferences.serverName.
    private fun switchServer() {
        requireActivity().toast(text="Please, restart the app for switch to take effect!",
            duration = Toast.LENGTH_LONG)
        val serverName = PrivevanApi.switchServer()
        Preferences.serverName = serverName
    }
}
