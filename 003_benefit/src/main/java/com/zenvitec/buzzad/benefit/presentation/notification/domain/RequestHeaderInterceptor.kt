/*
 * OkHttp interceptor that copies the SDK core's request headers onto each outgoing request before
 * it proceeds.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import okhttp3.Interceptor
import okhttp3.Response

internal object RequestHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val headers = BuzzAdBenefitBase.getInstance().core.requestHeader

        headers.entries.forEach {
            // addHeader appends, so a header already present gets a second value.
            request.addHeader(it.key, it.value)
        }
        return chain.proceed(request.build())
    }
}
