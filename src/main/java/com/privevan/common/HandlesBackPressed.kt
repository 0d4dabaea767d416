package com.privevan.common

/**
 * A fragment that may take the back press itself; true when it did.
 */
interface HandlesBackPressed {
    fun onBackPressed(): Boolean
}
