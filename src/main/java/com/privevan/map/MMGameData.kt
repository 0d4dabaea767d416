package com.privevan.map

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.privevan.map.data.ImageMatchTask
import com.privevan.map.data.TaskPin
import com.privevan.map.data.database.PinToImage
import com.privevan.ui.tasks.pindetails.data.TaskImage

/**
 * A photo-match task as it is played: its images (through pin_to_image), its pin, and the images
 * named by the chosen and the correct answer, if any.
 */
data class MMGameData(
    @Embedded val task: ImageMatchTask,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(PinToImage::class, parentColumn = "pin_id", entityColumn = "image_id")
    )
    val images: List<TaskImage>,
    @Relation(parentColumn = "id", entityColumn = "id") val pin: TaskPin,
    @Relation(parentColumn = "selected_answer", entityColumn = "id") val chosenImage: TaskImage?,
    @Relation(parentColumn = "correct_answer", entityColumn = "id") val correctImage: TaskImage?
)
