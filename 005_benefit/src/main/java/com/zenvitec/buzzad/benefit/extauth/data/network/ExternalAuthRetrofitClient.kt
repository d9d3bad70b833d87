/*
 * Builds a Retrofit client for the external auth service and exposes its calls as the service API.
 * Every request first passes an interceptor that replaces its headers with the configured set and
 * attaches the stored session as Authorization. It then passes a second interceptor that caches
 * any Authorization header the server returns. Both interceptors share the session handler, so a
 * token received in one response goes out with later requests.
 */
package com.zenvitec.buzzad.benefit.extauth.data.network

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings

import io.reactivex.Single

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ExternalAuthRetrofitClient(
    private val headers: Headers,
    private val sessionHandler: ExternalAuthClientSessionHandler,
) : ExternalAuthServiceApi {

    /**
     * Holds the session token for the client: load supplies the outgoing Authorization value, and
     * cache stores one received in a response.
     */
    interface ExternalAuthClientSessionHandler {
        fun load(): String?
        fun cache(session: String)
        fun reset()
    }

    constructor(
        headers: MutableMap<String, String>,
        sessionHandler: ExternalAuthClientSessionHandler,
    ) : this(headers.toHeaders(), sessionHandler)

    /**
     * The base URL is read from ServerUrlSettings on the first API call, not at construction.
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one instance.
     */
    private val httpClientLazy = lazy {
        createRetrofit().create(ExternalAuthHttpClient::class.java)
    }

    private val httpClient get() = httpClientLazy.value

    private fun createRetrofit(): Retrofit {
        val okHttpClient: OkHttpClient = OkHttpClient
            .Builder()
            .addInterceptor(createAuthInterceptor())
            .addInterceptor(createSessionInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(ServerUrlSettings.get(ServerDomain.EXTAUTH, "/").url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun createAuthInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            // Replaces every header already on the request with the configured set.
            val builder = request.newBuilder()
                .headers(headers)

            // With no stored session the request goes out with no Authorization header.
            val authorization = sessionHandler.load()
            authorization?.let {
                builder.header("Authorization", it)
            } ?: builder.removeHeader("Authorization")

            chain.proceed(
                builder
                    .method(request.method, request.body)
                    .build()
            )
        }
    }

    private fun createSessionInterceptor(): Interceptor {
        return Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // Only responses that carry an Authorization header update the cache; others leave the
            // stored session unchanged.
            response.header("Authorization")?.let {
                BuzzLog.d("ExtAuthRetrofitClient", "ExtAuth Session Token received")
                sessionHandler.cache(it)
            }
            response
        }
    }

    /**
     * Unwraps the provider list from the response body.
     */
    override fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProvider>> {
        return httpClient.getAuthProviders(returnUrl)
            .map {
                it.authProviders
            }
    }

    override fun getAccount(): Single<GetAccountResponse> {
        return httpClient.getAccount()
    }

    override fun getAccountAuthorizationState(authProviderKey: String): Single<GetAccountAuthorizationStateResponse> {
        return httpClient.getAccountAuthorizationState(authProviderKey)
    }
}
