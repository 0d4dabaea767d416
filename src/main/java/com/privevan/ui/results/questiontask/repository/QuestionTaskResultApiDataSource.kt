package com.privevan.ui.results.questiontask.repository

import com.privevan.api.results.GetQuestions
import com.privevan.api.results.struct.Questions
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class QuestionTaskResultApiDataSource {

    /**
     * The team's question tasks with their answers, and the points they earned.
     */
    @CheckReturnValue
    fun getResults(): Single<Questions> = GetQuestions().toSingle()
}
