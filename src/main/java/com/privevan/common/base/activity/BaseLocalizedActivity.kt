package com.privevan.common.base.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.privevan.preferences.Preferences

/**
 * Shows the activity in the UI language the user chose, whatever the device language is.
 */
abstract class BaseLocalizedActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, Preferences.getUiLanguage(newBase)))
    }
}
