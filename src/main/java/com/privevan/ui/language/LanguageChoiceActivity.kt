/*
 * Lets the user pick the UI language from five radio buttons. initialSetup labels the buttons,
 * checks the one matching the stored override and disables confirm; onCreate attaches the listener
 * only afterwards, so that preselection does not enable confirm. Confirm sends the chosen code to
 * the API, preferences and Lokalise, then opens game selection.
 */
package com.privevan.ui.language

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lokalise.sdk.Lokalise
import com.privevan.App
import com.privevan.R
import com.privevan.api.PrivevanApi
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.preferences.Preferences
import com.privevan.ui.events.LocalizationUtils
import kotlinx.android.synthetic.main.activity_language_choice.*

class LanguageChoiceActivity : BaseLocalizedActivity() {

    // Language code of the current selection; empty when no override is stored and nothing has
    // been picked yet.
    private lateinit var chosenLang: String

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, LanguageChoiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_choice)
        initialSetup()
        languages_radio_group.setOnCheckedChangeListener { _, id ->
            chosenLang = when (id) {
                com.privevan.virtual.R.id.lang_choice_en -> "en"
                com.privevan.virtual.R.id.lang_choice_lv -> "lv"
                com.privevan.virtual.R.id.lang_choice_ru -> "ru"
                com.privevan.virtual.R.id.lang_choice_et -> "et"
                com.privevan.virtual.R.id.lang_choice_lt -> "lt"
                else -> throw IllegalArgumentException("No such language")
            }
            // For example, picking "lv" while the UI is already "lv" keeps confirm disabled.
            confirm_button.isEnabled = chosenLang != Preferences.getUiLanguage(this)
        }
        confirm_button.setOnClickListener {
            PrivevanApi.setLanguage(chosenLang)
            Preferences.setUiLanguage(chosenLang)
            Lokalise.setLocale(chosenLang)
            App.openGameSelectionMenu()
        }
    }

    private fun initialSetup() {
        Preferences.getLanguageOverride(this).apply {
            // A null override becomes an empty string, which matches none of the five codes, so no
            // radio button starts checked.
            chosenLang = this ?: ""
        }
        lang_choice_en.text = LocalizationUtils.getLanguageTitle(this, "en")
        lang_choice_lv.text = LocalizationUtils.getLanguageTitle(this, "lv")
        lang_choice_ru.text = LocalizationUtils.getLanguageTitle(this, "ru")
        lang_choice_et.text = LocalizationUtils.getLanguageTitle(this, "et")
        lang_choice_lt.text = LocalizationUtils.getLanguageTitle(this, "lt")
        lang_choice_en.isChecked = chosenLang == "en"
        lang_choice_lv.isChecked = chosenLang == "lv"
        lang_choice_ru.isChecked = chosenLang == "ru"
        lang_choice_et.isChecked = chosenLang == "et"
        lang_choice_lt.isChecked = chosenLang == "lt"
        // Confirm therefore cannot send an empty or unchanged code before the user picks a
        // different language.
        confirm_button.isEnabled = false
    }
}
