/*
 * Opens the external login view for a unit and listens for that view to close. After it closes,
 * the listener is called after a 500 ms delay, but only if the context is alive and the user now
 * has both a core session and an external login.
 */
package com.zenvitec.buzzad.benefit.presentation.login

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class CheckLoginExternalAuthStarter(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val onLoggedInListener: OnLoggedInListener,
    var continueWithDelayTimer: Disposable? = null
) : CheckLoginAction {
    override fun execute() {
        BuzzLog.d(TAG, "CheckLoginExternalAuthStarter is executed")
        launchLoginView()
    }

    private var loginDisposable: Disposable? = null

    private fun launchLoginView() {
        val context = contextRef?.get() ?: return
        val viewManager = ExternalAuthViewManager(context, unitId)
        viewManager.launchLoginView { closedObservable ->
            loginDisposable =
                closedObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _, _ ->
                        // Continue only if the user actually logged in while the login view was open
                        if (contextRef?.get() != null && BuzzAdBenefitBase.getInstance().core.authManager.hasSession() && viewManager.isLoggedIn()) {
                            startTimer()
                        }
                        // Disposed after the first delivery, so this subscription handles a single
                        // close.
                        loginDisposable?.dispose()
                    }
        }
    }

    private fun startTimer() {
        // The timer fires on the main thread. If it errors, the error is only logged and the
        // listener is not called.
        continueWithDelayTimer =
            Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    { onLoggedInListener.onLoggedIn() },
                    { e -> BuzzLog.e(TAG, e) }
                )
    }

    companion object {
        private const val TAG = "CheckLoginAction"
    }
}
