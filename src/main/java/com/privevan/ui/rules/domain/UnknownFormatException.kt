package com.privevan.ui.rules.domain

/**
 * The rules JSON holds a form the converter does not know.
 */
class UnknownFormatException(message: String) : Exception(message)
