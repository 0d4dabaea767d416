/*
 * Keeps the local store of question tasks in step with the API and the WebSocket feed. Tasks load
 * through refreshDataFromApi, which picks the API call by the team's event state, while answers,
 * hints, give-ups and uploaded images are written to the DAO on the io scheduler. Answers and
 * give-ups come either from this class's own calls or from WebSocket messages, and both paths end
 * in setAnswer or setGivenUp. Long-lived subscriptions sit in subs, which clear disposes before
 * wiping the DAO.
 */
package com.privevan.map

import androidx.lifecycle.Lifecycle
import com.privevan.App
import com.privevan.api.objects.SubmitAnswer
import com.privevan.api.objects.UseHint
import com.privevan.common.base.repository.ApiRepository
import com.privevan.common.base.repository.CachingRepository
import com.privevan.common.base.repository.WebSocketRepository
import com.privevan.map.data.MapApiDataSource
import com.privevan.map.data.database.MapDbDataSource
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.map.data.database.QuestionDao
import com.privevan.preferences.Preferences
import com.privevan.ui.events.data.EventState
import com.privevan.ui.tasks.pindetails.data.RequestPriority
import com.privevan.websocket.WebSocketClient
import com.privevan.websocket.WebSocketMessage
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * QuestionRepository
 *
 * Class providing data on question tasks.
 */

class QuestionRepository(
    override val appLifecycle: Lifecycle,
    private val api: MapApiDataSource,
    internal val db: MapDbDataSource,
    private val persistenceDb: PersistenceDbDataSource,
    internal val dao: QuestionDao,
    override val webSocketClient: WebSocketClient
) : ApiRepository, CachingRepository, WebSocketRepository {

  // ApiRepository, CachingRepository, WebSocketRepository
  override var isRefreshing = false
  /**
   * Holds the WebSocket feed and pending local writes so that clear can dispose them together.
   */
  override val subs = CompositeDisposable()

  init {
    // Subscribed at construction, so messages are handled until clear disposes this; stream errors
    // go to onError.
    subs.add(webSocketClient.messages.subscribe({
      onWsMessage(it)
    }, {
      onError(it)
    }))
  }

  // CachingRepository
  override fun refreshDataFromApi(): Observable<*> {
    return loadTasksFromApi()
  }

  // WebSocketRepository
  override fun onWsMessage(message: WebSocketMessage) {
    super.onWsMessage(message)
    // Only Answer and GiveUpUpdate change local data; other message types are ignored here.
    when (message) {
      is WebSocketMessage.Answer -> setAnswer(message.objectId, message.answerId)
      is WebSocketMessage.GiveUpUpdate -> setGivenUp(message.objectId, message.answerId)
      else -> {}
    }
  }


  override fun clear() {
    appLifecycle.removeObserver(this) // Remove repository from LifecycleObservers
    subs.clear() // Dispose of all subscriptions
    // Created after subs.clear and not added to subs, so the database wipe still runs; failures go
    // to onError.
    Completable.fromAction {
      dao.deleteEverything()
    }
        .subscribeOn(Schedulers.io())
        .subscribe(Action {
        }, {
          onError(it)
        })
  }

  // Repository
  private fun loadTasksFromApi(): Observable<List<QuestionData>> {
    // Left as an empty list when the event is in INTRO, so no API call is made then.
    var tasks = Single.just(listOf<QuestionData>())

    // Check EventState at time of loading data and
    // choose which data to load accordingly
    val team = App.gameComponent().gameStorage()
        .getEventWithTeam().team!!

    // The state is read at call time; a null team has already thrown at the !! above.
    when (team.eventState) {
      EventState.INTRO -> {
      }
      EventState.MAP -> tasks = api.loadQuestionTasks()

      EventState.AFTER -> {
        tasks = api.getQuestionTaskResult()
      }
    }

    // Every branch feeds the same LoadTasksFromApiFunction bound to this repository; results
    // arrive on the main thread.
    return tasks.flatMapObservable(LoadTasksFromApiFunction(this))
        .observeOn(AndroidSchedulers.mainThread())
  }


  fun getQuestionData(taskId: Int): Observable<QuestionData> {
    return dao.getQuestionData(taskId).observeOn(AndroidSchedulers.mainThread())
  }

  fun useHint(taskId: Int) {
    val param = UseHint().apply { objectId = taskId }
    // Observed on io so the DAO and user database writes in the callback stay off the main thread;
    // a null Preferences.userId throws after the hint is stored and logged, so the count is not
    // decremented.
    subs.add(param.toSingle()
        .observeOn(Schedulers.io())
        .subscribe({
          // Update local DB to mark hint was used
          dao.useHint(taskId, it.link)

          // Log hint usage
          App.component().stats().log("hint_used")

          // Update hint count
          App.component().database().userDao()
              .decrementHints(Preferences.userId!!)
        }, {
          onError(it)
        }))
  }

  fun submitAnswer(taskId: Int, answerId: Int) {
    val param = SubmitAnswer().apply {
      objectId = taskId
      answer = answerId
    }

    // Persist the request as an offline action
    subs.add(persistenceDb.initiateOfflineAction(param, RequestPriority.BEFORE_GAME)
        .subscribe({
          // The local answer is recorded only after the offline action is persisted; if persisting
          // fails, only onError runs.
          setAnswer(taskId, answerId)
        }, {
          onError(it)
        }))

  }

  private fun setAnswer(taskId: Int, answerId: Int) {
    // Update local DB to mark answer was given
    subs.addAll(
        Completable.fromAction {
          dao.setAnswer(taskId, answerId)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(Action {
            }, {
              onError(it)
            }),

        // Mark task as completed
        db.setCompleted(taskId, 2)
    )

  }

  @CheckReturnValue
  fun giveUp(taskId: Int): Completable {
    // Nothing runs until the caller subscribes; a null correct answer throws inside doOnSuccess
    // and becomes an error of this Completable.
    return api.giveUpQuestionTask(taskId)
        .doOnSuccess {

          // Update local db
          val answerId = it.task.correctAnswer
          ?: throw IllegalArgumentException("Answer for task ${it.pin.id} cannot be NULL.")
          setGivenUp(it.pin.id, answerId)
        }
        .ignoreElement()
        .observeOn(AndroidSchedulers.mainThread())
  }

  private fun setGivenUp(
      taskId: Int,
      correctAnswerId: Int
  ) {
    // Update local DB to mark answer was NOT given
    subs.addAll(
        Completable.fromAction {
          // Used both by giveUp and by GiveUpUpdate WebSocket messages to store the correct
          // answer.
          dao.setGivenUp(
              taskId, correctAnswerId)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(Action {
            }, {
              onError(it)
            }),

        // Disable task
        db.setDisabled(taskId)
    )

  }

  fun updateUploadedImage(taskId: Int, imageUrl: String) {
    // DAO write on io, tracked in subs so clear can cancel it.
    subs.add(Completable.fromAction { dao.updateUploadedImage(taskId, imageUrl) }
        .subscribeOn(Schedulers.io())
        .subscribe(Action {
        }, {
          onError(it)
        }))
  }


}
