package com.privevan.api

import io.reactivex.Single

/**
 * Sends this method for the given event instead of the active one. The URL is fixed when the
 * request is queued, so the event id is swapped only around that moment.
 */
fun <T> ApiMethod<T>.toSingleOutsideOfGame(eventId: Int): Single<T> {
    val method = this
    return Single.defer {
        synchronized(PrivevanApi::class.java) {
            val activeEventId = PrivevanApi.getEventId()
            PrivevanApi.setEventId(eventId)
            try {
                // subscribing here queues the request (and so fixes its URL) before the id is put back
                val subject = io.reactivex.subjects.SingleSubject.create<T>()
                ApiSingle(method).subscribe(subject)
                subject
            } finally {
                PrivevanApi.setEventId(activeEventId)
            }
        }
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
}
