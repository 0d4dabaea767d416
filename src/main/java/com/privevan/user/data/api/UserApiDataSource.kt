/*
 * Wraps each user-account request: it builds the request object, sets its fields, sends it with
 * toSingle and hands the reply up unchanged. getMyData is the exception: it maps the server user
 * to the app's User. The three Status calls are also different, because they become Completables.
 * Nothing here stores data; signing in and saving the user are left to UserRepository.
 */
package com.privevan.user.data.api

import com.privevan.api.ApiError
import com.privevan.api.privevan.CheckCode
import com.privevan.api.privevan.struct.CheckCodeRe
import com.privevan.api.privevan.struct.Status
import com.privevan.api.users.EditProfile
import com.privevan.api.users.GetMyData
import com.privevan.api.users.Login
import com.privevan.api.users.RecoverPassword
import com.privevan.api.users.Register
import com.privevan.api.users.SendEmailConfirmation
import com.privevan.api.users.SetPushToken
import com.privevan.api.users.SocialLogin
import com.privevan.api.users.struct.AuthRe
import com.privevan.api.users.struct.EditProfileRe
import com.privevan.api.users.struct.RegisterRe
import com.privevan.user.data.User
import com.privevan.user.data.toUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Users__ calls. Replies arrive on the main thread; a Status that is not ok fails with its
 * error code as an ApiError.
 */
class UserApiDataSource {

    /**
     * The AuthRe goes up untouched; UserRepository reads its apiKey and user to sign in.
     */
    fun login(email: String, password: String): Single<AuthRe> = Login()
        .apply {
            this.email = email
            this.password = password
        }
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())

    fun socialLogin(provider: String, token: String): Single<AuthRe> = SocialLogin()
        .apply {
            this.provider = provider
            this.token = token
        }
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())

    fun register(name: String, surname: String?, email: String, password: String): Single<RegisterRe> = Register()
        .apply {
            this.name = name
            this.surname = surname
            this.email = email
            this.password = password
        }
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The server user is mapped with toUser, so absent fields are already empty, zero or false
     * before the caller stores it.
     */
    fun getMyData(): Single<User> = GetMyData()
        .toSingle()
        .map { it.user.toUser() }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only the arguments that are not null are changed.
     */
    fun editProfile(
        name: String? = null,
        email: String? = null,
        password: String? = null,
        oldPassword: String? = null,
        picTmpId: Int? = null
    ): Single<EditProfileRe> = EditProfile()
        .apply {
            this.name = name
            this.email = email
            this.password = password
            this.oldPassword = oldPassword
            this.picTmpId = picTmpId
        }
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The reply is only a Status, which toStatusCompletable turns into success or an ApiError.
     */
    fun recoverPassword(email: String): Completable = RecoverPassword()
        .apply { this.email = email }
        .toSingle()
        .toStatusCompletable()

    fun sendEmailConfirmation(): Completable = SendEmailConfirmation()
        .toSingle()
        .toStatusCompletable()

    /**
     * UserRepository calls this right after a sign-in and whenever a new token arrives while
     * signed in.
     */
    fun setPushToken(token: String): Completable = SetPushToken()
        .apply { this.token = token }
        .toSingle()
        .toStatusCompletable()

    fun activateCode(code: String): Single<CheckCodeRe> = CheckCode()
        .apply {
            this.code = code
            // forceJoin is set to true on every activation. UserRepository then checks the reply's
            // needAuth and user to decide whether to fail or to sign in.
            forceJoin = true
        }
        .toSingle()
        .observeOn(AndroidSchedulers.mainThread())

    private fun Single<Status>.toStatusCompletable(): Completable = this
        .flatMapCompletable {
            // Only ok == true completes; false or null fails with an ApiError. That error's
            // message is the error field, or "unknown error" when the field is null, and the raw
            // field goes as its second argument, null included.
            if (it.ok == true) Completable.complete()
            else Completable.error(ApiError(it.error ?: "unknown error", it.error))
        }
        .observeOn(AndroidSchedulers.mainThread())
}
