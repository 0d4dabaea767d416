package com.privevan.common.base.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * A repository that follows the application's lifecycle (its @OnLifecycleEvent methods).
 */
interface LifecycleRepository : LifecycleObserver {

    val appLifecycle: Lifecycle

    fun init() {
        appLifecycle.addObserver(this)
    }
}
