/*
 * Turns language and country codes into display names using java.util.Locale. Each name is written
 * in the named language itself or in the app's stored UI language.
 */
package com.privevan.ui.events

import android.content.Context
import com.privevan.preferences.Preferences
import java.util.HashMap
import java.util.Locale

object LocalizationUtils {

    fun getLanguageTitle(
        context: Context,
        langTag: String
    ): String {
        val locale = Locale(langTag)
        val translatedString = locale.getDisplayLanguage(locale)
        // For example, "fr" gives "français", which is capitalized to "Français" under French
        // casing rules.
        return translatedString.capitalize(locale)
    }

    fun getCountryTitle(
        context: Context,
        langCode: String,
        countryCode: String
    ): String {
        val locale = Locale(langCode, countryCode)
        // Unlike the language title, the country name is not capitalized.
        val translatedString = locale.getDisplayCountry(locale)
        return translatedString
    }

    fun listAllCountries(context: Context): HashMap<String, String> {
        val result = hashMapOf<String, String>()
        val locale = Locale(Preferences.getUiLanguage(context))
        // Keys are ISO country codes and values are names in the UI language; for example, "DE"
        // maps to "Germany" when the UI language is "en".
        Locale.getISOCountries().forEach {
            val l = Locale("", it)
            result[it] = l.getDisplayCountry(locale)
        }
        return result
    }

}
