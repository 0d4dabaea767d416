/*
 * Shows a toast: a success message for the short duration, a failure message for the long one.
 */
package com.privevan.ui.elements

import android.content.Context
import android.widget.Toast

fun showSuccessToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showFailureToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
