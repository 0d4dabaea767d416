package com.privevan.ui.tasks.pindetails.data

/**
 * How soon a queued request must reach the server. The order is stored (RequestEnumsConverter),
 * so new values go at the end.
 */
enum class RequestPriority {
    SOON,
    BEFORE_GAME
}
