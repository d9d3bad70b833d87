package com.zenvitec.buzzad.benefit.presentation.notification.domain

import android.os.Handler
import android.os.Looper
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Injection {
    private fun createInterceptor(): Interceptor = RequestHeaderInterceptor

    /**
     * Builds a new client on every call and reads the server URL then. The '/' is appended because
     * Retrofit requires a base URL ending in a slash.
     */
    @JvmStatic
    fun getRetrofit(): Retrofit {
        val xClient = OkHttpClient.Builder()
        xClient.addInterceptor(createInterceptor())
        val client = xClient.build()
        return Retrofit.Builder()
            .baseUrl(BuzzAdBenefitCore.getServerUrl() + '/')
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // callbacks on the main thread, as Retrofit gives them on Android only where it finds the Dalvik VM
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }
}
