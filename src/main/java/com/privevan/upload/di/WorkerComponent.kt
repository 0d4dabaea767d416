package com.privevan.upload.di

import com.privevan.ApplicationComponent
import com.privevan.upload.UploadWorker
import dagger.Component

/**
 * Hands the application's database and upload API to the background upload worker.
 */
@Component(dependencies = [ApplicationComponent::class])
interface WorkerComponent {

    fun inject(worker: UploadWorker)
}
