/*
 * Wraps the brain teaser API requests as Singles run on the io scheduler: fetching all questions,
 * unwrapped from the response, answering one, and using a hint. The last two return the updated
 * question.
 */
package com.privevan.ui.tasks.expert.data

import com.privevan.api.brainteaser.AnswerQuestion
import com.privevan.api.brainteaser.GetQuestions
import com.privevan.api.brainteaser.UseHint
import com.privevan.api.brainteaser.struct.Question
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ExpertTaskApiDataSource {

    fun getQuestions(): Single<List<Question>> =
        GetQuestions().toSingle().subscribeOn(Schedulers.io()).map { it.questions }

    fun answer(questionId: Int, answer: Int): Single<Question> =
        AnswerQuestion().apply {
            this.questionId = questionId
            this.answer = answer
        }.toSingle().subscribeOn(Schedulers.io())

    fun useHint(questionId: Int): Single<Question> =
        UseHint().apply { this.questionId = questionId }.toSingle().subscribeOn(Schedulers.io())
}
