/*
 * Dagger module that wires the upload network stack. The base URL feeds the Retrofit service, and
 * the service plus the ContentResolver feed UploadApi. All three bindings carry ApplicationScope,
 * so a component of that scope reuses one of each.
 */
package com.privevan.common.di

import android.content.ContentResolver

import com.privevan.api.PrivevanServer
import com.privevan.common.di.scopes.ApplicationScope
import com.privevan.preferences.Preferences
import com.privevan.upload.data.api.ApiStructConverterFactory
import com.privevan.upload.data.api.UploadApi
import com.privevan.upload.data.api.UploadRetrofit

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class UploadModule {

    /**
     * Uploads go to the same server as the API calls, the one named in the settings.
     */
    @ApplicationScope
    @Provides
    fun apiBaseUrl(): String = PrivevanServer(Preferences.serverName).baseUrl + "/"

    /**
     * Retrofit rejects a base URL that does not end in "/", which is why apiBaseUrl appends one.
     * The RxJava 2 adapter lets UploadRetrofit methods return RxJava types. Converters are tried
     * in the order added, so ApiStructConverterFactory gets first pick and Gson handles the rest.
     */
    @ApplicationScope
    @Provides
    fun retrofit(client: OkHttpClient, baseUrl: String): UploadRetrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ApiStructConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UploadRetrofit::class.java)

    /**
     * UploadApi wraps the Retrofit service together with the ContentResolver.
     */
    @ApplicationScope
    @Provides
    fun api(retrofit: UploadRetrofit, resolver: ContentResolver): UploadApi =
        UploadApi(retrofit, resolver)
}
