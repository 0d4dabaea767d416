/*
 * Dagger module that provides the application-scoped network objects: an OkHttpClient, a
 * NetworkStatus built from the application lifecycle and context, and the PrivevanApi instance.
 * privevanApiSdk takes the client as a parameter, so Dagger builds the client before it
 * initialises the API. The client sends a ping every 15 seconds. Its interceptor turns a failed
 * request into a ConnectionException when the device reports no network, and lets every other
 * failure through unchanged.
 */
package com.privevan.common.network

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.privevan.R
import com.privevan.api.PrivevanApi
import com.privevan.common.di.qualifiers.ApplicationContext
import com.privevan.common.di.qualifiers.ApplicationLifecycle
import com.privevan.common.di.scopes.ApplicationScope
import com.privevan.preferences.Preferences

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class NetworkModule {
    @ApplicationScope
    @Provides
    fun okHttpClient(
            @ApplicationContext applicationContext: Context): OkHttpClient =
        OkHttpClient.Builder()
            .pingInterval(15L, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                try {
                    chain.proceed(chain.request())
                } catch (e: Exception) {
                    // Connectivity is checked only after a request has thrown, so successful
                    // requests skip this check.
                    if (!applicationContext.isNetworkAvailable) {
                        throw ConnectionException(message = "Lost network access", cause = e)
                    }

                    throw e
                }
            })
            .build()

    @ApplicationScope
    @Provides
    fun networkStatus(
            @ApplicationLifecycle lifecycle: Lifecycle,
            @ApplicationContext context: Context): NetworkStatus =
        NetworkStatus(lifecycle = lifecycle, context = context)

    @ApplicationScope
    @Provides
    fun privevanApiSdk(
            @ApplicationContext applicationContext: Context,
            okHttpClient: OkHttpClient): PrivevanApi {
        val version = "1.0.99"
        // init has to run before getInstance below, and it reads the UI language and server name
        // from Preferences at the moment Dagger first calls this provider.
        PrivevanApi.init(
            applicationContext,
            okHttpClient,
            version,
            Preferences.getUiLanguage(applicationContext),
            Preferences.serverName,
            applicationContext.resources.getBoolean(R.bool.isVirtual))
        return PrivevanApi.getInstance()
    }
}
