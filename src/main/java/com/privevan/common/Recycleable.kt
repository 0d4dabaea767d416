package com.privevan.common

/**
 * A view holder with something to let go of (images, subscriptions) when its view is recycled.
 */
interface Recycleable {
    fun recycle() {
    }
}
