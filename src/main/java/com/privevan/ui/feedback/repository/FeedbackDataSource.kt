/*
 * Turns feedback objects into server requests and exposes each request as an Rx stream. Tester
 * feedback yields the server's Status, player feedback only completes or fails, and feedback
 * options are read as a list.
 */
package com.privevan.ui.feedback.repository

import com.privevan.api.objects.GetFeedbackOptions
import com.privevan.api.objects.SavePlayerFeedback
import com.privevan.api.objects.SubmitFeedback
import com.privevan.api.objects.struct.FeedbackOption
import com.privevan.api.privevan.struct.Status
import com.privevan.ui.feedback.TesterFeedback
import com.privevan.ui.user_feedback.PlayerFeedback
import io.reactivex.Completable
import io.reactivex.Single

class FeedbackDataSource {

    /**
     * Copies every TesterFeedback field one to one onto the request. picTmpId stays null unless
     * the caller set it.
     */
    fun submitTesterFeedback(feedback: TesterFeedback): Single<Status> =
        SubmitFeedback().apply {
            objectId = feedback.objectId
            comment = feedback.comment
            coordinates = feedback.coordinates
            difficulty = feedback.difficulty
            isBadSignal = feedback.isBadSignal
            operatorName = feedback.operatorName
            signalStrength = feedback.signalStrength
            picTmpId = feedback.picTmpId
        }.toSingle()

    /**
     * ignoreElement drops the response, so callers learn only success or failure. The photo id
     * goes into the request field tmpId.
     */
    fun submitPlayerFeedback(feedback: PlayerFeedback): Completable =
        SavePlayerFeedback().apply {
            objectId = feedback.objectId
            comment = feedback.comment
            options = feedback.options
            coordinates = feedback.coordinates
            exifCoordinates = feedback.exifCoordinates
            tmpId = feedback.picTmpId
        }.toSingle().ignoreElement()

    /**
     * Only the options list of the response is kept.
     */
    fun getFeedbackOptions(): Single<List<FeedbackOption>> =
        GetFeedbackOptions().toSingle().map { it.options }
}
