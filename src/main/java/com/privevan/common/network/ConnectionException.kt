package com.privevan.common.network

import java.io.IOException

/**
 * A request failed while the device had no network.
 */
class ConnectionException(message: String, cause: Throwable) : IOException(message, cause)
