package com.privevan.ui.tasks.pindetails.data

/**
 * State of an action sent to the server; a queued request waits as NONE until
 * PersistedRequestWorker sends it. The order is stored (RequestEnumsConverter), so new values go at
 * the end.
 */
enum class ActionStatus {
    NONE,
    PENDING,
    SUCCESS,
    FAILED
}
