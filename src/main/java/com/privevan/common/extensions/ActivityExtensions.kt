package com.privevan.common.extensions

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

/**
 * The Int extra the screen must be started with; throws IllegalStateException when it is missing.
 */
fun Activity.getIntExtraFromIntent(key: String): Int {
    check(intent.hasExtra(key)) { "Missing extra $key" }
    return intent.getIntExtra(key, 0)
}

/**
 * The Int extra, or null when the screen was started without it.
 */
fun Activity.optIntExtraFromIntent(key: String): Int? =
    if (intent.hasExtra(key)) intent.getIntExtra(key, 0) else null

fun Fragment.optIntArgument(key: String): Int? =
    arguments?.takeIf { it.containsKey(key) }?.getInt(key)
