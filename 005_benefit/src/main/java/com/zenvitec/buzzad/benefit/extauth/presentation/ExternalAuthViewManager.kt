/*
 * Opens an external authentication login screen for a unit id and reports account state kept by
 * injected use cases. launchLoginView shows a dialog fragment when the context is an
 * AppCompatActivity and otherwise starts a dummy activity. It can then give the caller a Single
 * that succeeds with true when a closed-view event arrives on the bus. isLoggedIn reads the stored
 * account id, and executeAccountRevocationCheck asks for the current provider's authorization
 * state and clears the stored session data when access is not granted. Dependencies are injected
 * in the constructor, so a component provider under "BuzzAdBenefit" must be registered before any
 * instance is built.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthComponentProvider
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountAuthorizationStateUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * [ExternalAuthViewManager] is a manager class that controls the interaction with
 * external authentication logic.
 *
 * It provides methods to modify user authorization state, launch login view and check login state of
 * [ExternalAuthViewManager] whenever needed.
 */

class ExternalAuthViewManager(private val context: Context, private val unitId: String) {
    /**
     * Holds the revocation-check subscription so that its observer can dispose it once the single
     * result or error has arrived.
     */
    private var disposable: Disposable? = null
    @Inject
    lateinit var loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase
    @Inject
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase
    @Inject
    lateinit var getExternalAuthAccountAuthorizationStateUseCase: GetExternalAuthAccountAuthorizationStateUseCase
    @Inject
    lateinit var provideResetExternalAuthSessionUsecase: ResetExternalAuthSessionUseCase
    @Inject
    lateinit var resetExternalAuthAccountIdUseCase: ResetExternalAuthAccountIdUseCase
    @Inject
    lateinit var resetExternalAuthCurrentProviderUseCase: ResetExternalAuthCurrentProviderUseCase
    @Inject
    lateinit var getExternalAuthViewClosedObservableUseCase: GetExternalAuthViewClosedObservableUseCase

    /**
     * Injection runs during construction, so every lateinit use case is set before any public
     * method can use it. A missing or wrongly typed provider entry makes the cast, and so the
     * constructor, throw.
     */
    init {
        injectDependencies()
    }

    private fun injectDependencies() {
        val provider = Injection.providerMap["BuzzAdBenefit"] as ExtauthComponentProvider
        provider.extauthComponent.inject(this)
    }

    /**
     * Clears the session, then the account id, then the current provider. It is called only when
     * the provider reports that access is no longer granted.
     */
    private fun resetExternalAuthState() {
        provideResetExternalAuthSessionUsecase.execute()
        resetExternalAuthAccountIdUseCase.execute()
        resetExternalAuthCurrentProviderUseCase.execute()
    }

    /**
     * A single instance backs a single Single. Each subscription to that Single calls subscribe
     * again on the same instance, opening a new bus subscription whose handle replaces the
     * previous one in busDisposable.
     */
    private class ViewClosedSubscriber(private val manager: ExternalAuthViewManager) : SingleOnSubscribe<Boolean> {
        private var busDisposable: Disposable? = null

        /**
         * On the first closed event, completes the Single with true and disposes the bus
         * subscription so no further events reach the finished emitter.
         */
        private class ViewClosedConsumer(private val subscriber: ViewClosedSubscriber, private val emitter: SingleEmitter<Boolean>) : Consumer<RxBusEventExternalAuthClosed> {
            override fun accept(rxBusEventExternalAuthClosed: RxBusEventExternalAuthClosed) {
                BuzzLog.d(TAG, "AuthView is detected closed")
                emitter.onSuccess(true)
                subscriber.busDisposable?.dispose()
            }
        }

        /**
         * Bus errors are only logged and never passed to the emitter, so in that case the Single
         * neither succeeds nor fails.
         */
        private object ErrorLogConsumer : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                BuzzLog.e(TAG, e)
            }
        }

        override fun subscribe(emitter: SingleEmitter<Boolean>) {
            // Nothing listens until the Single handed to closeListener is subscribed. The
            // subscription handle is kept by this subscriber, apart from the one that
            // executeAccountRevocationCheck uses.
            this.busDisposable = this.manager.getExternalAuthViewClosedObservableUseCase.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewClosedConsumer(this, emitter), ViewClosedSubscriber.ErrorLogConsumer)
        }
    }

    @JvmOverloads
    fun launchLoginView(closeListener: ((Single<Boolean>) -> Unit)? = null) {
        // Only an AppCompatActivity has the supportFragmentManager that the dialog needs. Any
        // other context, such as an Application, gets the dummy activity instead.
        if (isAppCompatActivity(context)) {
            openLoginDialog(context, unitId)
        } else {
            openDummyActivity(context, unitId)
        }

        // The listener is called synchronously right after the launch, with a Single that stays
        // cold until the caller subscribes.
        closeListener?.invoke(observeViewClosed())
    }

    private fun observeViewClosed(): Single<Boolean> {
        return Single.create<Boolean>(ViewClosedSubscriber(this))
    }

    private fun openDummyActivity(context: Context, unitId: String) {
        val intent = Intent(context, ExternalAuthDummyActivity::class.java).apply {
            putExtra("com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity.KEY_UNIT_ID", unitId)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // while an Activity context launches into its own task. The assignment replaces any
            // existing flags rather than adding to them.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        context.startActivity(intent)
    }

    private fun isAppCompatActivity(context: Context): Boolean {
        return context is AppCompatActivity
    }

    fun isLoggedIn() : Boolean {
        val accountId = loadExternalAuthAccountIdUseCase.execute()
        // A null account id and an empty account id both count as logged out.
        return !accountId.isNullOrEmpty()
    }

    /**
     * Does nothing when there is no current provider or its id is empty. Otherwise it fetches the
     * state on the io scheduler and handles the result on the main thread.
     */
    fun executeAccountRevocationCheck(){
        val provider = loadExternalAuthCurrentProviderUseCase.execute()
        val providerId = provider?.id
        BuzzLog.d(TAG, "executeAccountRevocationCheck providerId = $providerId")
        if (providerId != null && providerId.isNotEmpty()) {
            disposable = getExternalAuthAccountAuthorizationStateUseCase.execute(providerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AccountAuthorizationState>() {
                    override fun onSuccess(accountAuthorizationState: AccountAuthorizationState) {
                        BuzzLog.d("ExtAuthViewManager", "executeAccountRevocationCheck $accountAuthorizationState")
                        // Only a result whose granted flag is false clears the stored state. An
                        // error leaves the login untouched.
                        if (!accountAuthorizationState.granted){
                            resetExternalAuthState()
                        }
                        // The Single has already terminated at this point. Disposing it here only
                        // releases the observer held in the disposable field.
                        disposable?.dispose()
                    }

                    override fun onError(e: Throwable) {
                        BuzzLog.d("ExtAuthViewManager", "executeAccountRevocationCheck onError: ${e.localizedMessage}")
                        disposable?.dispose()
                    }
                })
        }
    }

    companion object {
        private const val TAG = "ExtAuthViewManager"

        /**
         * Does nothing for a context that is not an AppCompatActivity. The
         * "external_auth_fragment" tag is the name under which the fragment manager records the
         * dialog.
         */
        fun openLoginDialog(context: Context, unitId: String) {
            if (context is AppCompatActivity) {
                val dialogFragment = ExternalAuthFragment().apply {
                    setUnitId(unitId)
                }
                dialogFragment.show(context.supportFragmentManager, "external_auth_fragment")
            }
        }
    }
}
