/*
 * Hosts the localization settings screen. It inflates the settings layout, wires the toolbar
 * through the HasToolbar contract and treats the toolbar's home button as a back press. Each time
 * the screen resumes, it asks the user repository to refresh the user.
 */
package com.privevan.ui.events

import android.os.Bundle
import android.view.MenuItem
import com.privevan.App
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.common.base.activity.HasToolbar
import com.privevan.virtual.R

class LocalizationSettingsActivity : BaseLocalizedActivity(), HasToolbar {

    override val toolbarId: Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.privevan.R.layout.activity_localization_settings)
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including each return from activities that the settings list
        // starts.
        App.component().userRepository().refreshUser()
    }
}
