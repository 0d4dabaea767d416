package com.privevan.common.base.activity

/**
 * A screen built by a Dagger component; BaseActivity injects it before anything else runs.
 */
interface HasComponent {
    fun injectDependencies()
}
