/*
 * Hosts the profile screens in one container: the profile fragment comes first, and each edit
 * screen replaces it on the back stack.
 */
package com.privevan.ui.profile

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.privevan.R
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.ui.profile.email.EmailFragment
import com.privevan.ui.profile.password.PasswordFragment
import com.privevan.ui.profile.profile.ProfileFragment
import com.privevan.ui.profile.username.UsernameFragment

/**
 * Shows the profile; the name, e-mail and password screens open over it and back returns to it.
 */
class ProfileActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // After recreation the fragment manager restores the shown fragment, so adding
        // ProfileFragment again would put a second copy over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ProfileFragment())
                .commit()
        }
    }

    fun openUsername() = open(UsernameFragment())

    fun openEmail() = open(EmailFragment())

    fun openPassword() = open(PasswordFragment())

    /**
     * Using replace with addToBackStack lets back, or popBackStack after a save, bring the profile
     * fragment back.
     */
    private fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
