/*
 * The Room row form of a user: toDbUser writes it, and UserDao_Impl reads it back, mapping
 * numHints to hints and joining the image by imageId.
 */
package com.privevan.user.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privevan.user.data.User

/** A user as stored; the image is kept in images, imageId -1 meaning none. */
@Entity(tableName = "Users")
data class DbUser(
    @PrimaryKey val id: Int,
    val name: String,
    val surname: String?,
    val email: String?,
    val isEmailValidated: Boolean,
    val isTester: Boolean,
    val numHints: Int,
    val imageId: Int
)

/**
 * Copies each field, with hints going into numHints; the caller supplies the imageId of the
 * already stored image.
 */
fun toDbUser(user: User, imageId: Int) = DbUser(
    id = user.id,
    name = user.name,
    surname = user.surname,
    email = user.email,
    isEmailValidated = user.isEmailValidated,
    isTester = user.isTester,
    numHints = user.hints,
    imageId = imageId
)
