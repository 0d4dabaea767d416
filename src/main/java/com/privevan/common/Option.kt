package com.privevan.common

/**
 * A value that may be absent, for streams (RxJava 2 carries no nulls).
 */
class Option<T> private constructor(private val value: T?) {

    fun isDefined(): Boolean = value != null

    /**
     * Throws NoSuchElementException when empty.
     */
    fun get(): T = value ?: throw NoSuchElementException("Option is empty")

    fun orNull(): T? = value

    companion object {
        @JvmStatic
        fun <T> of(value: T?): Option<T> = Option(value)
    }
}
