/*
 * Reads and writes brain teasers through ExpertDao, and each call runs on the io scheduler once
 * subscribed. Server questions become DbExpert rows and Answer rows keyed by brainTeaserId.
 * saveAll stores a batch as new, and the DAO keeps the seen and hint flags of stored rows; save
 * overwrites one whole row as not new.
 */
package com.privevan.ui.tasks.expert.data

import com.privevan.api.brainteaser.struct.Question
import com.privevan.ui.tasks.expert.Expert
import com.privevan.ui.tasks.pindetails.data.Answer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Brain teasers in the local database (tasks_expert and their rows in answers). A question first
 * stored is new until markSeen.
 */
class ExpertDbDataSource(private val dao: ExpertDao) {

    fun getTasks(): Observable<List<Expert>> = dao.getExpertTasks().subscribeOn(Schedulers.io())

    fun saveAll(questions: List<Question>): Completable = Completable.fromAction {
        dao.insertExpertTasksAndAnswers(questions.map { it.toDb(isNew = true) }, questions.flatMap { it.toAnswers() })
    }.subscribeOn(Schedulers.io())

    fun save(question: Question): Completable = Completable.fromAction {
        dao.upsertTaskAndAnswers(question.toDb(isNew = false), question.toAnswers())
    }.subscribeOn(Schedulers.io())

    fun markSeen(ids: List<Int>): Completable = Completable.fromAction { dao.markExpertAsSeen(ids) }
        .subscribeOn(Schedulers.io())

    fun deleteAll(): Completable = Completable.fromAction { dao.deleteAll() }.subscribeOn(Schedulers.io())

    /**
     * A null isAnswered counts as false; null points, answer and order become 0.
     */
    private fun Question.toDb(isNew: Boolean) = DbExpert(
        id = id,
        isAnswered = isAnswered == true,
        isNew = isNew,
        points = points ?: 0,
        question = question?.question,
        answerNumber = question?.answer ?: 0,
        explanation = explanation,
        order = order ?: 0,
        isHintUsed = wasHintUsed
    )

    /**
     * A question without answers gives no rows. questionId stays null, so the rows belong only to
     * the brain teaser.
     */
    private fun Question.toAnswers(): List<Answer> = question?.answers.orEmpty().map { (number, text) ->
        Answer(id = 0L, questionId = null, brainTeaserId = id.toLong(), number = number, text = text)
    }
}
