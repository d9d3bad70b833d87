/*
 * Ties the shared Snackbar flow to one provider. The returned provider name is compared with the
 * current provider's id, and the fixed URL is the page the Snackbar action opens.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.naverpay

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.BuzzAdBenefitExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.provider.SnackBarManager

class NaverpaySnackBarManager(
    context: Context,
    loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase,
    loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase,
) : SnackBarManager(context, loadExternalAuthCurrentProviderUseCase, loadExternalAuthAccountIdUseCase),
    LifecycleObserver {

    /**
     * This must match the current provider's id exactly; otherwise isLoggedIn is false and
     * requests are ignored.
     */
    override fun getProviderName(): String = BuzzAdBenefitExternalAuthProvider.NAVERPAY.providerName

    /**
     * Read on each action tap, parsed with Uri.parse and opened through an ACTION_VIEW intent.
     */
    override val pointHistoryUrl: String
        get() = "https://m.pay.naver.com/o/point?tabMenu=POINT_TOTAL"
}
