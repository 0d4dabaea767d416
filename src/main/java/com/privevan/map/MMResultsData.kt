package com.privevan.map

import androidx.room.Embedded
import androidx.room.Relation
import com.privevan.map.data.ImageMatchTask
import com.privevan.map.data.TaskPin
import com.privevan.ui.tasks.pindetails.data.TaskImage

/** A photo-match task in the results: its pin, the image chosen (if any) and the correct one. */
data class MMResultsData(
    @Embedded val task: ImageMatchTask,
    @Relation(parentColumn = "id", entityColumn = "id") val pin: TaskPin,
    @Relation(parentColumn = "selected_answer", entityColumn = "id") val chosenImage: TaskImage?,
    @Relation(parentColumn = "correct_answer", entityColumn = "id") val correctImage: TaskImage
)
