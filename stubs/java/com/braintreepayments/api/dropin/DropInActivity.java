// Stand-in for the Braintree Drop-in payment screen (com.braintreepayments.api:drop-in), which
// can't be had here. It takes the payment request and always answers "not paid": it finishes at
// once with RESULT_CANCELED. Only test code in this package can make it hand back a nonce.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DropInActivity extends Activity {

    public static final String EXTRA_CLIENT_TOKEN = "EXTRA_CLIENT_TOKEN";
    public static final String EXTRA_NONCE = "EXTRA_NONCE";

    /** Package-private: no class of the app is in this package, so only a test can set it. */
    static String nonceForTests = null;

    public static Intent getIntent(Context context, String clientToken) {
        return new Intent(context, DropInActivity.class).putExtra(EXTRA_CLIENT_TOKEN, clientToken);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nonce = nonceForTests;
        if (nonce == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_NONCE, nonce));
        }
        finish();
    }
}
