/*
 * Turns server object and result replies into the app's pins, tasks, images and question data.
 * Each public call wraps one or two requests as a Single and maps the reply. Pins get hasTracking
 * from the game settings at mapping time, plus a flag saying whether they come from results.
 */
package com.privevan.map.data

import com.privevan.App
import com.privevan.api.objects.GetImages
import com.privevan.api.objects.GetObjects
import com.privevan.api.objects.GiveUp
import com.privevan.api.objects.UseHint
import com.privevan.api.objects.struct.Image
import com.privevan.api.objects.struct.Item
import com.privevan.api.objects.struct.ItemImageMatch
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.api.results.GetImageMatch
import com.privevan.api.results.GetQuestions
import com.privevan.api.results.GetRoute
import com.privevan.api.results.struct.Route
import com.privevan.map.QuestionData
import com.privevan.ui.tasks.pindetails.data.Answer
import com.privevan.ui.tasks.pindetails.data.TaskImage
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

/**
 * The game's map objects (photo match and question tasks) from the Objects__ calls, and their
 * results from Results__ after the game.
 */
class MapApiDataSource {

    /**
     * The game's photo match and question tasks as map pins.
     */
    @CheckReturnValue
    fun loadPins(): Single<List<TaskPin>> = loadObjects().map { items ->
        items.filter { it is ItemImageMatch || it is ItemQuestion }.map { it.toPin(hasTracking(), false) }
    }

    /**
     * The zip emits only when both requests succeed. The triple holds the photo match pins, their
     * tasks and every image in the image reply.
     */
    @CheckReturnValue
    fun loadImageMatchTasks(): Single<Triple<List<TaskPin>, List<ImageMatchTask>, List<TaskImage>>> =
        Single.zip(loadObjects(), GetImages().toSingle()) { items, images ->
            val tasks = items.filterIsInstance<ItemImageMatch>()
            Triple(tasks.map { it.toPin(hasTracking(), false) }, tasks.map { it.toTask() },
                images.images.values.map { it.toTaskImage() })
        }

    @CheckReturnValue
    fun loadImageMatchResults(): Single<ImageMatchResults> = GetImageMatch().toSingle().map { result ->
        val tasks = result.images
        // Collects each task's selected image (marked used) and its correct image, and drops any
        // image whose id is null. Keeping the first image per id means an image that is both
        // selected and correct stays marked used.
        val images = tasks.flatMap { task ->
            listOfNotNull(task.selectedImage?.toTaskImage(task.answer, true), task.correctImage?.toTaskImage(task.correctAnswer, false))
        }.distinctBy { it.id }
        // A missing score becomes 0.
        ImageMatchResults(tasks.map { it.toPin(hasTracking(), true) }, tasks.map { it.toTask() }, images, result.points ?: 0)
    }

    /**
     * The reply is cast to ItemImageMatch, so any other object type fails the Single with a
     * ClassCastException. The give-up calls below cast the same way.
     */
    @CheckReturnValue
    fun useHint(taskId: Int): Single<ImageMatchTask> =
        UseHint().apply { objectId = taskId }.toSingle().map { (it as ItemImageMatch).toTask() }

    @CheckReturnValue
    fun giveUpImageMatchTask(taskId: Int): Single<ImageMatchTask> =
        GiveUp().apply { objectId = taskId }.toSingle().map { (it as ItemImageMatch).toTask() }

    @CheckReturnValue
    fun loadQuestionTasks(): Single<List<QuestionData>> =
        loadObjects().map { items -> items.filterIsInstance<ItemQuestion>().map { it.toQuestionData(false) } }

    @CheckReturnValue
    fun getQuestionTaskResult(): Single<List<QuestionData>> =
        GetQuestions().toSingle().map { result -> result.questions.map { it.toQuestionData(true) } }

    @CheckReturnValue
    fun giveUpQuestionTask(taskId: Int): Single<QuestionData> =
        GiveUp().apply { objectId = taskId }.toSingle().map { (it as ItemQuestion).toQuestionData(false) }

    /** The team's tracked route, after the game. */
    @CheckReturnValue
    fun loadRouteResults(): Single<Route> = GetRoute().toSingle()

    private fun loadObjects(): Single<List<Item>> = GetObjects().toSingle().map { it.objects }

    /**
     * Read on every mapping, so a settings change applies to the next load.
     */
    private fun hasTracking() = App.gameComponent().gameSettings().hasTracking == true

    /**
     * Answer options are ordered by their key, so keys 2, 1, 3 come out as 1, 2, 3.
     */
    private fun ItemQuestion.toQuestionData(fromResults: Boolean) = QuestionData(
        toTask(),
        toPin(hasTracking(), fromResults),
        answers.entries.sortedBy { it.key }
            .map { (number, text) -> Answer(0, id.toLong(), null, number, text) })

    /**
     * Missing sizes become 0, and isUsed counts only when it is exactly true.
     */
    private fun Image.toTaskImage() = TaskImage(id, image?.w ?: 0, image?.h ?: 0, image?.small, image?.medium,
        image?.large, image?.original, isUsed == true)

    /** A result's chosen or correct image, which comes without its id. */
    private fun com.privevan.api.privevan.struct.Image.toTaskImage(id: Int?, isUsed: Boolean) =
        id?.let { TaskImage(it, w ?: 0, h ?: 0, small, medium, large, original, isUsed) }

    data class ImageMatchResults(val pins: List<TaskPin>, val tasks: List<ImageMatchTask>, val images: List<TaskImage>,
                                 val score: Int)
}
