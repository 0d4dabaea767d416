/*
 * Drives a chat screen that sends an image draft: it loads a draft by id, saves typed text into
 * it, and then either sends or discards it. State holds the draft id, the loaded draft, a sending
 * flag and the keyboard status. The outcome reaches the view as Finish actions, and upload
 * failures become a failure notice followed by Finish(false).
 */
package com.privevan.ui.chat.sendimage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privevan.common.KeyboardListener
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.ui.chat.data.ChatRepository
import com.privevan.upload.data.api.UploadApi

import io.reactivex.subjects.PublishSubject

class SendImageViewModel(
  private val chatRepo: ChatRepository,
  keyboard: KeyboardListener
) : BaseViewModel<SendImageViewModel.State>(SendImageViewModel.State()), EmitsActions<SendImageViewModel.Action> {

  override val actionsSubject: PublishSubject<EmitsActions.Action> = PublishSubject.create()

  init {
    subs.add(keyboard.status().subscribe { setState(state_.copy(keyboardState = it)) })
  }

  fun setDraftId(draftId: Int) {
    setState(state_.copy(draftId = draftId))
    // firstOrError keeps only the first draft emitted, so later saves from onTextInput do not
    // replace the stored draft.
    subs.add(chatRepo.getDraft(draftId).firstOrError().subscribe({ setState(state_.copy(draft = it)) }, ::onError))
  }

  fun onTextInput(newText: String) {
    // Text typed before the draft has loaded is not saved, because draft is still null.
    state_.draft?.let { subs.add(chatRepo.saveDraft(it.copy(text = newText)).subscribe({}, ::onError)) }
  }

  fun send() {
    val draftId = state_.draftId
    // The isSending flag blocks a second send while one is in flight; nothing here sets it back to
    // false.
    if (!state_.isSending && draftId != null) {
      setState(state_.copy(isSending = true))
      subs.add(chatRepo.sendDraftMessage(draftId).subscribe({ emit(Action.Finish(true)) }, ::onError))
    }
  }

  fun finish() {
    subs.clear()
    subs.add(chatRepo.discardDraft(state_.draftId!!)
      .doFinally { emit(Action.Finish(false)) }
      .subscribe({}, ::onError))
  }

  override fun handleError(throwable: Throwable): Boolean {
    return if (throwable is UploadApi.UploadException) {
      emit(Action.NotifySendImageFailed)
      emit(Action.Finish(messageSent = false))
      true
    } else {
      false
    }
  }

  data class State(
    val draftId: Int? = -1,
    val isSending: Boolean = false,
    val draft: Draft? = null,
    val keyboardState: KeyboardListener.State = KeyboardListener.State.CLOSED
  ) : BaseViewModel.BaseState()

  sealed class Action : EmitsActions.Action() {
    object NotifySendImageFailed : Action()
    data class Finish(val messageSent: Boolean) : Action()
  }

  class Factory(
    private val chat: ChatRepository,
    private val keyboard: KeyboardListener
  ) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SendImageViewModel(chat, keyboard) as T
  }
}
