/*
 * Screen that shows the global notifications by hosting GlobalNotificationsFragment in its
 * fragment container; open starts it from any context.
 */
package com.privevan.ui.events.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.privevan.R
import com.privevan.common.base.activity.BaseLocalizedActivity
import com.privevan.ui.notifications.GlobalNotificationsFragment

class GlobalNotificationsActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_notifications)
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing it would drop its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, GlobalNotificationsFragment())
                .commit()
        }
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, GlobalNotificationsActivity::class.java))
        }
    }
}
