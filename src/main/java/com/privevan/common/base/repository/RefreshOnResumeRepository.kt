package com.privevan.common.base.repository

/**
 * Refetches its data each time the app comes back to the foreground. The implementing class
 * annotates its overrides with @OnLifecycleEvent, as lifecycle observers are read from the class.
 */
interface RefreshOnResumeRepository : ApiRepository {

    fun onStart() {
    }

    fun onResume() {
        refresh()
    }

    fun onStop() {
    }
}
