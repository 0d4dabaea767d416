package com.privevan.ui.optionlist

/**
 * A row of a settings list: a text option, or the last row that signs out (or in, when signed
 * out).
 */
sealed class OptionItem {

    data class TextOptionItem(
        val icon: Int,
        val title: String,
        val subtitle: String? = null,
        val onClick: () -> Unit
    ) : OptionItem()

    data class LogoutOptionItem(val isLoggedIn: Boolean) : OptionItem()
}
