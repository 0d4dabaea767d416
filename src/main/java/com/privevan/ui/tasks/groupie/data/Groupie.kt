/*
 * A task row with its media joined in. Room resolves each @Relation from the stored ids when
 * reading, while toTask fills the same fields by hand for GroupieDao.insertTask to store.
 */
package com.privevan.ui.tasks.groupie.data

import androidx.room.ColumnInfo
import androidx.room.Relation
import com.privevan.upload.data.UploadJob

/**
 * A photo (type 1) or video (type 2) task with the media joined in: the team's submission, the
 * explanation and the uploads running for it.
 */
data class Groupie(
    val id: Int,
    val type: Int,
    val status: Int,
    @ColumnInfo(name = "completed") val isCompleted: Boolean,
    val points: Int,
    val text: String?,
    @ColumnInfo(name = "image_id") val imageId: Int?,
    @ColumnInfo(name = "video_id") val videoId: Int?,
    @ColumnInfo(name = "explanation_image_id") val explanationImageId: Int?,
    @ColumnInfo(name = "explanation_video_id") val explanationVideoId: Int?,
    @ColumnInfo(name = "new") val isNew: Boolean,
    val order: Int
) {
    /**
     * Room fills this list from images by image_id. It holds at most one row, because ids are
     * primary keys.
     */
    @Relation(parentColumn = "image_id", entityColumn = "id")
    var _image: List<Image> = emptyList()

    /**
     * Video is not an entity, so the DbVideo table is named here; Video's own relation then loads
     * its thumbnail.
     */
    @Relation(parentColumn = "video_id", entityColumn = "id", entity = com.privevan.ui.tasks.groupie.data.db.entities.DbVideo::class)
    var _video: List<Video> = emptyList()

    @Relation(parentColumn = "explanation_image_id", entityColumn = "id")
    var _explanationImage: Image? = null

    @Relation(parentColumn = "explanation_video_id", entityColumn = "id", entity = com.privevan.ui.tasks.groupie.data.db.entities.DbVideo::class)
    var _explanationVideo: Video? = null

    /**
     * Every UploadJob whose task_id equals this task's id; job() returns only the first.
     */
    @Relation(parentColumn = "id", entityColumn = "task_id")
    var _uploadJobs: List<UploadJob> = emptyList()

    fun image(): Image? = _image.firstOrNull()

    fun video(): Video? = _video.firstOrNull()

    fun job(): UploadJob? = _uploadJobs.firstOrNull()
}
