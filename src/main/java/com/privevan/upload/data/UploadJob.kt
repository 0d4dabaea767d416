/*
 * A Room row holds one upload's state: its event and task, the file location and size, the bytes
 * uploaded so far, a status code and the assigned worker id.
 */
package com.privevan.upload.data

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class UploadJob(
    @PrimaryKey(autoGenerate = true) var id: Int,
    val eventId: Int,
    val taskId: Int,
    val status: Int,
    val uri: Uri,
    val timeOfStart: Int,
    val filePath: String,
    val fileSizeBytes: Long,
    val uploadedBytes: Long,
    val workerUuid: UUID?
) {
    companion object {
        const val STATUS_QUEUED = 1
        const val STATUS_ERROR = 2
        const val STATUS_UPLOADING = 3
        const val STATUS_SUCCESS = 4
    }
}
