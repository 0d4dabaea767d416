package com.privevan.ui.tasks.pindetails.list

import com.privevan.R
import com.privevan.map.data.QuestionTask
import com.privevan.map.data.TaskPin
import com.privevan.ui.tasks.pindetails.data.Answer
import com.privevan.ui.tasks.pindetails.data.TaskImage

/**
 * Builds the task rows of the photo-match and question screens.
 */
object Items {

    /**
     * The images to choose from, two a row, under a heading; the heading asks to check in first
     * while the pin is not checked in. headerTitle replaces the default heading.
     */
    fun fromImages(
        pin: TaskPin,
        isCheckedIn: Boolean,
        images: List<TaskImage>,
        headerTitle: Int?,
        showGiveUp: Boolean
    ): List<Item> {
        val title = headerTitle ?: if (isCheckedIn || pin.isCompleted) R.string.matchmaker_images_title_question
        else R.string.matchmaker_images_title_check_in
        val list = mutableListOf<Item>(Item.HeaderItem(title))
        images.mapTo(list) { Item.ImageItem(it) }
        if (showGiveUp) list += Item.GiveUpItem
        list += Item.SpaceItem
        return list
    }

    /**
     * The one image left after answering: the player's choice, or, after giving up, the correct
     * image (isCorrect).
     */
    fun fromAnsweredImage(image: TaskImage, isCorrect: Boolean, isTaskCheckedIn: Boolean): List<Item> = listOf(
        Item.HeaderItem(if (isCorrect) R.string.matchmaker_correct_image_title else R.string.matchmaker_your_image_title),
        Item.AnsweredImageItem(image, isCorrect, isTaskCheckedIn),
        Item.SpaceItem
    )

    /**
     * The question and its answers in their order; givenAnswerId is the number of the answer to
     * mark (the player's choice, or the correct one after giving up). Answers can be tapped only
     * while the task can be answered.
     */
    fun fromQuestion(task: QuestionTask, answers: List<Answer>, givenAnswerId: Int?, canAnswer: Boolean): List<Item> {
        val completed = task.selectedAnswer != null || task.isGivenUp
        val list = mutableListOf<Item>(Item.QuestionItem(task))
        answers.sortedBy { it.number }.mapTo(list) {
            Item.AnswerItem(it, completed, it.number == givenAnswerId, canAnswer && !completed)
        }
        list += Item.SpaceItem
        return list
    }
}
