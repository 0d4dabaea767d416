package com.privevan.api;

/**
 * Gets an ApiError for an error the server answered, else the cause of the failed call.
 */
public interface OnErrorListener {
    void onError(Throwable error);
}
