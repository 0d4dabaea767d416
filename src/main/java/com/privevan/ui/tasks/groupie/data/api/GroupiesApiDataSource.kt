/*
 * Wraps the server calls for tasks and consent in Rx types, each started on the io scheduler when
 * subscribed.
 */
package com.privevan.ui.tasks.groupie.data.api

import com.privevan.api.crazywolf.GetConsent
import com.privevan.api.crazywolf.GetTasks
import com.privevan.api.crazywolf.SetConsent
import com.privevan.api.crazywolf.struct.Consent
import com.privevan.api.crazywolf.struct.Task
import com.privevan.api.privevan.select.ImageSelect
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GroupiesApiDataSource {

    /**
     * Requests medium and large image sizes and emits only the tasks list of the response.
     */
    fun getTasks(): Single<List<Task>> = GetTasks()
        .addSelect(ImageSelect().medium().large())
        .toSingle()
        .subscribeOn(Schedulers.io())
        .map { it.tasks }

    fun getConsent(): Single<Consent> = GetConsent().toSingle().subscribeOn(Schedulers.io())

    /**
     * Only completion or error matters; ignoreElement drops the response.
     */
    fun setConsent(consent: Boolean): Completable = SetConsent()
        .apply { this.consent = consent }
        .toSingle()
        .subscribeOn(Schedulers.io())
        .ignoreElement()
}
