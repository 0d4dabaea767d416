// Stands in for Google sign-in: the Play services account picker that answers the sign-in intent
// and the reading of the signed-in account's id token from its result
// (GoogleSignIn.getSignedInAccountFromIntent). Play services don't run on these machines, so the
// run answers the sign-in intent itself with an id token in EXTRA_ID_TOKEN.
package com.privevan.stubs

import android.app.Activity
import android.content.Intent

object GoogleSignInStandIn {

    const val EXTRA_ID_TOKEN = "idToken"

    /** The id token of the account the sign-in answered with; null when it was cancelled. */
    @JvmStatic
    fun idTokenFrom(resultCode: Int, data: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) data?.getStringExtra(EXTRA_ID_TOKEN) else null
}
