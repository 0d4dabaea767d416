package com.privevan.common.base.activity

import android.view.WindowInsets
import io.reactivex.Observable

/**
 * An activity that draws behind the system bars and passes the window insets on to its fragments.
 */
interface ProvidesWindowInsets {
    val windowInsets: Observable<WindowInsets>
}
