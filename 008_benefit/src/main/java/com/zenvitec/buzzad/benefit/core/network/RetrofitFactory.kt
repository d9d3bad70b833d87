/*
 * Builds Retrofit instances on OkHttp clients whose application interceptors run in list order;
 * the default chain refuses requests when heap headroom is low, adds the SDK's common headers with
 * or without the auth token, turns 4xx/5xx codes into ApiException, and handles Brotli. Each
 * client gets its own disk cache and connection pool, but all share one Dispatcher.
 */
package com.zenvitec.buzzad.benefit.core.network

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.LowMemoryException
import com.zenvitec.lib.BuzzLog
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object RetrofitFactory {
    const val TAG = "RetrofitFactory"
    const val CONTENT_TYPE = "Content-Type"
    const val AUTH_TOKEN_REQUIRED = "isAuthTokenRequired"
    const val NEGATIVE = "false"

    const val TYPE_JSON = "application/json"
    const val TYPE_WEBP = "image/webp"

    private val dispatcher: Dispatcher = Dispatcher()

    private fun buildRetrofit(
        context: Context,
        baseUrl: String,
        interceptorList: List<Interceptor>
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        for (interceptor in interceptorList) {
            clientBuilder.addInterceptor(interceptor)
        }

        val cacheDirectory =
            File(context.cacheDir, "benefit")
        // 5L * 1024 * 1024 is 5,242,880 bytes of HTTP response cache in a benefit subfolder of the
        // app's cache dir.
        val cache =
            Cache(
                cacheDirectory,
                5L * 1024 * 1024 /* size cache */
            )
        val connectionPool = ConnectionPool(5, 60, TimeUnit.SECONDS)
        val client = clientBuilder.cache(cache)
            .dispatcher(dispatcher)
            .connectionPool(connectionPool)
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun hasEnoughMemory(): Boolean {
        // 2 * 1024 * 1024 = 2,097,152 bytes; below this the request is refused.
        val LOW_MEMORY_LIMIT = 2 * 1024 * 1024 // 2MB
        val availableMemory: Long = getAvailableMemory()

        if (availableMemory < LOW_MEMORY_LIMIT) {
            BuzzLog.w(TAG, "Can not request. Not enough memory")
            return false
        }
        return true
    }

    private fun getAvailableMemory(): Long {
        val runtime = Runtime.getRuntime()
        // Heap headroom left before the VM limit: max 256 MB, total 200 MB and free 50 MB give 256
        // - 150 = 106 MB.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
    }

    private val memoryCheckInterceptor: Interceptor
        get() {
            // Runs first in the default chain, so a low-memory refusal throws LowMemoryException
            // before headers are built or any network work starts.
            return Interceptor { chain ->
                if (hasEnoughMemory()) chain.proceed(chain.request()) else throw LowMemoryException(
                    "Can not request. Not enough memory"
                )
            }
        }


    private val errorCheckInterceptor: Interceptor
        get() {
            return Interceptor { chain ->
                val request = withAuthHeaders(chain.request())
                val response = chain.proceed(request)

                // Only 400–599 throw; e.g. 503 gives SERVER_ERROR and 404 gives
                // INVALID_PARAMETERS, while 2xx and 3xx pass on unchanged. ApiException is an
                // IOException, so it reaches the caller as the call's failure.
                when (response.code) {
                    in 500..599 -> {
                        throw ApiException(ApiException.ErrorType.SERVER_ERROR)
                    }

                    in 400..499 -> {
                        throw ApiException(ApiException.ErrorType.INVALID_PARAMETERS)
                    }

                    else -> {
                        response
                    }
                }
            }
        }

    private val brotliInterceptor: Interceptor
        get() {
            // Sits after the error check, so errorCheckInterceptor's proceed call passes through
            // it.
            return BrotliInterceptor
        }

    private fun withAuthHeaders(original: Request): Request {
        val newBuilder: Request.Builder = original.newBuilder()
        addAuthHeaders(original, newBuilder)
        copyMethodAndBody(original, newBuilder)
        return newBuilder.build()
    }

    private fun addAuthHeaders(original: Request, newBuilder: Request.Builder) {
        putHeaders(getHeaders(isAuthTokenRequired(original)), newBuilder)
        // The marker is only a signal for this interceptor and is stripped so it is never sent.
        newBuilder.removeHeader(AUTH_TOKEN_REQUIRED)
    }

    private fun getHeaders(isAuthTokenRequired: Boolean):Map<String, String> {
        return if (isAuthTokenRequired)
            BuzzAdBenefitBase.getInstance().core.requestHeaderWithAuthToken
        else
            BuzzAdBenefitBase.getInstance().core.requestHeader
    }

    private fun isAuthTokenRequired(original: Request): Boolean {
        // Only the exact value "false" turns the token off; with no marker header this sees null,
        // so the token is added.
        return NEGATIVE != original.header(AUTH_TOKEN_REQUIRED)
    }

    private fun putHeaders(headers: Map<String, String>, newBuilder: Request.Builder) {
        // addHeader appends, so a name already on the request ends up with two values rather than
        // being replaced.
        headers.keys.forEach { key ->
            headers[key]?.let { newBuilder.addHeader(key, it) }
        }
    }

    private fun copyMethodAndBody(original: Request, newBuilder: Request.Builder) {
        newBuilder.method(original.method, original.body)
    }

    fun cancelAllRequests() {
        BuzzLog.d(TAG, "cancelAllRequests")
        // Cancels queued and running calls of every client built here, since they share this
        // dispatcher.
        dispatcher.cancelAll()
    }

    fun create(context: Context, baseUrl: String) : Retrofit {
        val interceptorList = listOf(memoryCheckInterceptor, errorCheckInterceptor, brotliInterceptor)
        return create(context, baseUrl, interceptorList)
    }

    /**
     * The given list replaces the defaults entirely, so no memory check, common headers or status
     * mapping apply unless it supplies them.
     */
    fun create(context: Context, baseUrl: String, interceptorList: List<Interceptor>): Retrofit {
        return buildRetrofit(
            context = context,
            baseUrl = baseUrl,
            interceptorList = interceptorList
        )
    }
}
