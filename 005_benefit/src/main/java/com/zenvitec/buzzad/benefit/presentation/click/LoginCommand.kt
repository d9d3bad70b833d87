/*
 * Opens the external login view for an ad unit and resumes the original click once that view
 * closes. execute calls launchLogin, which hands launchLoginView a callback that receives an
 * observable of the view closing. When it emits, the command continues only if the context is
 * still alive, the auth manager has a session and the view manager reports a login. Continuing
 * goes through a 500 ms main-thread timer. If the context is already gone at execute, no view
 * opens and continueListener is never called.
 */
package com.zenvitec.buzzad.benefit.presentation.click

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LoginCommand(
    private val contextRef: WeakReference<Context>?,
    private val unitId: String,
    private val continueListener: ContinueListener,
    var continueWithDelayTimer: Disposable? = null
) : ClickCommand {

    companion object {
        const val TAG = "LoginCommand"
    }

    /**
     * Kept so the close callback can dispose its own subscription after handling the first result.
     */
    private var subscription: Disposable? = null

    private fun scheduleContinue() {
        // An error from the timer is only logged, so onContinue is not called in that case.
        continueWithDelayTimer = Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(Action { continueListener.onContinue() }, Consumer<Throwable> { e -> BuzzLog.e(TAG, e) })
    }

    private fun launchLogin() {
        contextRef?.get()?.let { context ->
            ExternalAuthViewManager(context, unitId).let {
                it.launchLoginView { closedObservable ->
                    // Continue only if the session exists and the user is logged in once the login view closes
                    subscription = closedObservable
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(BiConsumer { _, _ ->
                                if (contextRef?.get() != null &&
                                    BuzzAdBenefitBase.getInstance().core.authManager.hasSession() &&
                                    it.isLoggedIn()
                                ) {
                                    scheduleContinue()
                                }
                                // Disposes right after handling, so a later emission cannot
                                // trigger another continue.
                                subscription?.dispose()
                            })
                }
            }
        }
    }

    override fun execute() {
        BuzzLog.d("ClickCommand", "LoginCommand is executed")
        launchLogin()
    }

}
