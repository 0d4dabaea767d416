package com.privevan.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.privevan.AppSetApiKey
import com.privevan.api.users.struct.AuthRe
import com.privevan.api.users.struct.EditProfileRe
import com.privevan.common.Option
import com.privevan.common.base.RxSubscriber
import com.privevan.common.base.repository.BaseRepository
import com.privevan.common.base.repository.LifecycleRepository
import com.privevan.preferences.Preferences
import com.privevan.user.data.User
import com.privevan.user.data.api.UserApiDataSource
import com.privevan.user.data.db.UserDbDataSource
import com.privevan.user.data.toUser

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The signed-in user and the account calls. The api key and user id are kept in Preferences (a
 * sign-in hands the key to the SDK); the user itself in the Users table, from which every change
 * (hints used, profile edits) is emitted.
 */
class UserRepository(
    override val appLifecycle: Lifecycle,
    private val api: UserApiDataSource,
    private val db: UserDbDataSource
) : BaseRepository, RxSubscriber, LifecycleRepository {

    override val subs = CompositeDisposable()

    private val userSubs = CompositeDisposable()

    private val userSubject: BehaviorSubject<Option<User>> = BehaviorSubject.create()

    init {
        super<LifecycleRepository>.init()
        followUser(Preferences.userId)
    }

    override fun init() {
        super<BaseRepository>.init()
    }

    /** The user, or an empty Option while signed out. */
    @CheckReturnValue
    fun getUser(): Observable<Option<User>> = userSubject.observeOn(AndroidSchedulers.mainThread())

    /** The user while signed in. */
    val userRx: Observable<User>
        get() = getUser().filter { it.isDefined() }.map { it.get() }

    /** Throws while signed out or before the user has loaded. */
    val userObject: User
        get() = userSubject.value!!.get()

    /** Another player, as the teams and chat have stored them. */
    fun getPlayer(userId: Int): Single<User> = db.getById(userId).observeOn(AndroidSchedulers.mainThread())

    fun refreshUser() {
        if (Preferences.apiKey == null) return
        subs.add(api.getMyData()
            .flatMap { user -> db.insert(user).andThen(Single.just(user)) }
            .subscribe({ followUser(it.id) }, ::onError))
    }

    /**
     * The token is kept for later sign-ins and sent at once while signed in.
     */
    fun setFirebaseToken(token: String) {
        Preferences.firebaseToken = token
        if (Preferences.apiKey != null) {
            subs.add(api.setPushToken(token).subscribe({}, ::onError))
        }
    }

    /**
     * Joins the team the code names; gives (eventId, teamId). A code that needs an account fails
     * with LoginBeforeUsingCodeError; one that makes an account signs it in.
     */
    @CheckReturnValue
    fun activateCode(code: String): Single<Pair<Int, Int>> = api.activateCode(code)
        .flatMap { re ->
            if (re.needAuth == true && Preferences.apiKey == null) {
                Single.error(LoginBeforeUsingCodeError())
            } else {
                val signIn = re.user?.takeIf { it.apiKey != null }?.let { signedIn(it) } ?: Completable.complete()
                signIn.andThen(Single.just(re.event.id to re.team.id))
            }
        }

    @CheckReturnValue
    fun login(email: String, password: String): Completable =
        api.login(email, password).flatMapCompletable { signedIn(it) }

    /** Signs in with a third-party token (provider "google"). */
    @CheckReturnValue
    fun socialLogin(provider: String, token: String): Completable =
        api.socialLogin(provider, token).flatMapCompletable { signedIn(it) }

    /**
     * Gives the server's field errors (field name to text); empty when the account was made and
     * signed in.
     */
    @CheckReturnValue
    fun register(name: String, surname: String?, email: String, password: String): Single<Map<String, String>> =
        api.register(name, surname, email, password).flatMap { re ->
            if (re.errors.isNotEmpty() || re.apiKey == null) {
                Single.just(re.errors)
            } else {
                signedIn(re.apiKey, re.user.toUser()).andThen(Single.just(emptyMap()))
            }
        }

    /**
     * Changes the given fields; the edited user is stored when the server accepts them. Gives the
     * reply, whose errors name the refused fields.
     */
    @CheckReturnValue
    fun editProfile(
        name: String? = null,
        email: String? = null,
        password: String? = null,
        oldPassword: String? = null,
        picTmpId: Int? = null
    ): Single<EditProfileRe> = api.editProfile(name, email, password, oldPassword, picTmpId)
        .flatMap { re ->
            if (re.errors.isEmpty() && re.user != null) {
                db.insert(re.user.toUser()).andThen(Single.just(re))
            } else {
                Single.just(re)
            }
        }
        .observeOn(AndroidSchedulers.mainThread())

    @CheckReturnValue
    fun recoverPassword(email: String): Completable = api.recoverPassword(email)

    @CheckReturnValue
    fun sendEmailConfirmation(): Completable = api.sendEmailConfirmation()

    /** Forgets the user (App.logout forgets the api key). */
    fun logout() {
        followUser(null)
    }

    private fun signedIn(auth: AuthRe): Completable = signedIn(auth.apiKey, auth.user.toUser())

    private fun signedIn(apiKey: String, user: User): Completable = db.insert(user)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete {
            Preferences.apiKey = apiKey
            Preferences.userId = user.id
            AppSetApiKey.accept(Option.of(apiKey))
            followUser(user.id)
            Preferences.firebaseToken?.let { setFirebaseToken(it) }
        }

    private fun followUser(userId: Int?) {
        userSubs.clear()
        if (userId == null) {
            userSubject.onNext(Option.of(null))
        } else {
            userSubs.add(db.getByIdObservable(userId).subscribe({ userSubject.onNext(Option.of(it)) }, ::onError))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        refreshUser()
    }

    override fun handleError(throwable: Throwable) = false
}
