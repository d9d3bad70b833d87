/*
 * Decides whether a native ad ticker should show an external-auth message, and builds that
 * message's text. onClicked raises a click count through a use case, and shouldShowTickerMessage
 * reads that count back together with the current provider. Dependencies are injected in init, so
 * every override can use them right away.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context

import androidx.annotation.RestrictTo

import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderTickerManager

import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthProviderTickerManager constructor(
    private val context: Context
) : ExtauthProviderTickerManager {

    @Inject
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    @Inject
    lateinit var incrementExternalAuthAdClickCountUseCase: IncrementExternalAuthAdClickCountUseCase

    @Inject
    lateinit var loadExternalAuthAdClickCountUseCase: LoadExternalAuthAdClickCountUseCase

    init {
        injectDependencies(context)
    }

    private fun injectDependencies(context: Context) {
        DaggerExtauthProviderComponent
            .factory()
            .create(context)
            .inject(this)
    }

    override fun onClicked() {
        incrementExternalAuthAdClickCountUseCase.execute()
    }

    override fun shouldShowTickerMessage(): Boolean {
        val externalAuthCurrentProvider = loadExternalAuthCurrentProviderUseCase.execute()
        val externalAuthAdClickCount = loadExternalAuthAdClickCountUseCase.execute()
        // The message shows only when a provider is present and the count is below three. For
        // example, counts of 0, 1 and 2 return true, and after the third onClicked the count is 3
        // and the result is false. With no provider the result is false at any count.
        return externalAuthCurrentProvider != null && externalAuthAdClickCount < MAX_AD_CLICK_COUNT
    }

    override fun getExternalAuthMessage(): String {
        val externalAuthCurrentProvider = loadExternalAuthCurrentProviderUseCase.execute()
        return context.getString(
            R.string.bz_extauth_native_ad_ticker_message,
            externalAuthCurrentProvider?.pointName ?: ""
        )
    }

    companion object {
        /**
         * This is the click count at which the ticker message stops being shown.
         */
        const val MAX_AD_CLICK_COUNT = 3
    }
}
