/*
 * Room data-access interface for the UploadJobs table: it inserts jobs, streams the whole table as
 * a Flowable, reads one job by id, deletes by task, state or all rows, and updates single columns
 * of one row by id.
 */
package com.privevan.upload.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.privevan.upload.data.UploadJob
import io.reactivex.Flowable
import java.util.UUID

@Dao
interface UploadJobDao {
    @Insert
    fun insertJob(job: UploadJob): Long
    @Query("SELECT * FROM UploadJobs")
    fun getJobs(): Flowable<List<UploadJob>>
    @Query("SELECT * FROM UploadJobs WHERE id = :id LIMIT 1")
    fun getJob(id: Long): UploadJob?
    @Query("DELETE FROM UploadJobs WHERE taskId = :taskId")
    fun deleteJobsForTask(taskId: Int)
    @Query("DELETE FROM UploadJobs")
    fun deleteAll()
    /**
     * Removes every job whose uploadState is anything other than PENDING, whatever its errorReason
     * holds.
     */
    @Query("DELETE FROM UploadJobs WHERE uploadState != 'PENDING'")
    fun deleteAllJobsWithErrors()
    /**
     * Only errorReason changes; uploadState keeps its current value.
     */
    @Query("UPDATE UploadJobs SET errorReason = 'FAILED' WHERE id = :jobId")
    fun setJobFailed(jobId: Int)
    @Query("UPDATE UploadJobs SET sizeUploaded = :uploadedBytes WHERE id = :jobId")
    fun updateUploadProgress(jobId: Int, uploadedBytes: Long)
    @Query("UPDATE UploadJobs SET workerUuid = :workerUuid WHERE id = :jobId")
    fun assignWorker(jobId: Int, workerUuid: UUID?)
    @Query("UPDATE UploadJobs SET timeOfUploadStart = :timestamp WHERE id = :jobId")
    fun setTimeOfUploadStart(jobId: Int, timestamp: Int)
}
