package com.privevan.common.base.repository

/**
 * A repository that keeps data in memory; clear() drops it (and stops following the lifecycle)
 * when the game session ends.
 */
interface CachingRepository : LifecycleRepository {
    fun clear()
}
