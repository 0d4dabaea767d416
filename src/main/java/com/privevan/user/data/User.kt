package com.privevan.user.data

import com.privevan.ui.tasks.groupie.data.Image
import com.privevan.ui.tasks.groupie.data.toImage

/**
 * The app's user: a row of the Users table with its image joined back in (UserDao reads it), or
 * a server user mapped by toUser.
 */
data class User(
    val id: Int,
    val name: String,
    val surname: String?,
    val email: String?,
    val isEmailValidated: Boolean,
    val isTester: Boolean,
    val hints: Int,
    private val image: Image?
) {
    fun image(): Image? = image

    /** First name and the surname's initial, e.g. "Anna K." */
    fun shortName(): String = surname?.firstOrNull()?.let { "$name $it." } ?: name
}

/**
 * Absent server fields read as empty or false; a user without an image keeps none.
 */
fun com.privevan.api.users.struct.User.toUser() = User(
    id = id ?: 0,
    name = name ?: "",
    surname = surname,
    email = email,
    isEmailValidated = isEmailValidated == true,
    isTester = extra?.isTester == true,
    hints = hints ?: 0,
    image = if (hasImage == false) null else image?.toImage()
)
