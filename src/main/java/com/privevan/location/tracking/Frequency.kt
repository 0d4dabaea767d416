package com.privevan.location.tracking

/**
 * How often the device is asked for a location fix, from LOW (every 15 s) to VERY_HIGH (every 1 s).
 */
enum class Frequency {
    LOW, MEDIUM, HIGH, VERY_HIGH
}
