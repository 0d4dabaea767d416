/*
 * Supplies the process-wide bindings from the Application that App passes in: the application
 * itself, the same object again as the qualified Context, the process lifecycle, a Statistics over
 * Firebase Analytics and the Facebook events logger, and the content resolver.
 */
package com.privevan

import android.app.Application
import android.content.ContentResolver
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.privevan.common.di.qualifiers.ApplicationContext
import com.privevan.common.di.qualifiers.ApplicationLifecycle
import com.privevan.common.di.scopes.ApplicationScope

import dagger.Module
import dagger.Provides

/**
 * Built by App with itself; everything here lives as long as the process.
 */
@Module
class ApplicationModule(private val application: Application) {

    @ApplicationScope
    @Provides
    fun provideApplication(): Application = application

    /**
     * Takes the Application binding rather than the field, so the Application and Context keys
     * resolve to one object.
     */
    @ApplicationScope
    @Provides
    @ApplicationContext
    fun provideContext(application: Application): Context = application

    /**
     * The process lifecycle: started while any activity is visible, stopped in the background.
     */
    @ApplicationScope
    @Provides
    @ApplicationLifecycle
    fun provideLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    @ApplicationScope
    @Provides
    fun provideStatistics(): Statistics =
        Statistics(FirebaseAnalytics.getInstance(application), AppEventsLogger.newLogger(application))

    /**
     * The qualifier makes this the application's resolver, not one taken from an activity context.
     */
    @ApplicationScope
    @Provides
    fun provideContentResolver(@ApplicationContext context: Context): ContentResolver =
        context.contentResolver
}
