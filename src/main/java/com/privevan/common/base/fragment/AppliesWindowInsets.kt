/*
 * Lets a fragment receive the window insets that its activity passes on.
 */
package com.privevan.common.base.fragment

import android.view.WindowInsets

interface AppliesWindowInsets {
    fun applyWindowInsets(insets: WindowInsets)
}
