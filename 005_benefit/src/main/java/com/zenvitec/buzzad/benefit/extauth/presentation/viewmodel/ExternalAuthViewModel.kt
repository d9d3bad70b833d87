/*
 * Runs a login flow against external auth providers and publishes its progress as LiveData for a
 * screen to observe. startLogin or restartLogin resets the session and loads the provider list.
 * onLoginClicked records the chosen provider and moves to WAITING_LOGIN. Once the host lifecycle
 * resumes and stays resumed briefly, the account is fetched, the result becomes the core user
 * profile, and the flow waits for onAuthenticatedBuzzAd. Call setUnitId before the others so
 * tracked events carry the right unit id.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.extauth.BuzzAdBenefitExtauthConfig
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker.EventAttributesKey
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker.EventName
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker.EventType
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider as DomainExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase
import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ConfigUtil
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Must be registered as an observer of a host lifecycle, because only the onResume and onPause
 * callbacks move the flow past WAITING_LOGIN.
 */
class ExternalAuthViewModel @Inject constructor(
    private val resetSessionUseCase: ResetExternalAuthSessionUseCase,
    private val saveAccountIdUseCase: SaveExternalAuthAccountIdUseCase,
    private val getAccountUseCase: GetExternalAuthAccountUseCase,
    private val getProvidersUseCase: GetExternalAuthProvidersUseCase,
    private val saveProviderUseCase: SaveExternalAuthCurrentProviderUseCase,
    private val setViewClosedUseCase: SetExternalAuthViewClosedUsecase,
    private val eventTracker: ExtauthEventTracker,
    private val setPointInfoUseCase: SetPointInfoUsecase
): ViewModel(), LifecycleObserver {

    /**
     * Rough order of a login: INIT, then WAITING_AUTH_PROVIDERS_RESPONSE, then
     * LOGIN_SINGLE_PROVIDER or LOGIN_MULTIPLE_PROVIDERS, then WAITING_LOGIN,
     * WAITING_AUTHENTICATE_EXTAUTH, WAITING_AUTHENTICATE_ZENVITEC and AUTHENTICATE_SUCCESS. Any
     * failed request moves to ERROR.
     */
    enum class ExternalAuthViewState {
        INIT,
        WAITING_AUTH_PROVIDERS_RESPONSE,
        LOGIN_SINGLE_PROVIDER,
        LOGIN_MULTIPLE_PROVIDERS,
        WAITING_LOGIN,
        WAITING_AUTHENTICATE_EXTAUTH,
        WAITING_AUTHENTICATE_ZENVITEC,
        AUTHENTICATE_SUCCESS,
        ERROR
    }

    // Public instance variables
    val state = MutableLiveData(ExternalAuthViewState.INIT)
    /**
     * Written only when the provider request succeeds, and restartAuthFlow does not clear it, so
     * the previous list stays visible while a new request is pending.
     */
    val authProviders = MutableLiveData<List<ExternalAuthProvider>>()
    /**
     * Stays null until onLoginClicked and is reset on every restart. authenticateToBuzzAd stores
     * point info only when this holds a provider.
     */
    val selectedAuthProvider = MutableLiveData<ExternalAuthProvider?>(null)

    /**
     * Read once when the ViewModel is built; its comebackDeeplink is sent with every provider
     * request.
     */
    val extAuthConfig: BuzzAdBenefitExtauthConfig = ConfigUtil.getConfig()

    // Private instance variables
    private var unitId: String = ""
    /**
     * Holds the provider and account requests so that onCleared can cancel them before they write
     * to LiveData.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the composite so that onPause can cancel only the pending return timer and
     * leave running requests alone.
     */
    private var resumeDisposable: Disposable? = null

    /**
     * Shared by startLogin and restartLogin, which differ only in the event they track. The
     * selection is cleared before the session reset so that no stale provider survives into the
     * new flow.
     */
    private fun restartAuthFlow() {
        selectedAuthProvider.value = null
        resetSessionUseCase.execute()
        fetchAuthProviders()
    }

    private fun fetchAuthProviders() {
        // Set synchronously before subscribing, so observers see the waiting state even if the
        // request answers quickly.
        state.value = ExternalAuthViewState.WAITING_AUTH_PROVIDERS_RESPONSE

        disposables.add(getProvidersUseCase.execute(extAuthConfig.comebackDeeplink)
            .map { mapToPresentationProviders(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<ExternalAuthProvider>>() {
                // Runs on the main thread because of observeOn, which is what allows the plain
                // value assignments to LiveData below.
                override fun onSuccess(externalAuthProviders: List<ExternalAuthProvider>) {
                    eventTracker.trackEvent(
                        adUnitId = unitId,
                        eventType = EventType.EXTAUTH,
                        eventName = EventName.GET_AUTH_PROVIDERS_SUCCESS
                    )
                    authProviders.value = externalAuthProviders
                    // Three providers give LOGIN_MULTIPLE_PROVIDERS and one gives
                    // LOGIN_SINGLE_PROVIDER. An empty list also gives LOGIN_SINGLE_PROVIDER, but
                    // nothing is saved as the current provider.
                    state.value =
                        if (externalAuthProviders.size > 1) ExternalAuthViewState.LOGIN_MULTIPLE_PROVIDERS
                        else ExternalAuthViewState.LOGIN_SINGLE_PROVIDER
                    // The first provider is saved as current even when several are shown. The
                    // guard avoids indexing into an empty list.
                    if (externalAuthProviders.isNotEmpty()) {
                        saveProviderUseCase.execute(
                            toDomainProvider(
                                externalAuthProviders[0]
                            )
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    eventTracker.trackEvent(
                        adUnitId = unitId,
                        eventType = EventType.EXTAUTH,
                        eventName = EventName.GET_AUTH_PROVIDERS_FAILED
                    )
                    // Any provider failure ends in ERROR; restartLogin is the path back into the
                    // flow.
                    state.value = ExternalAuthViewState.ERROR
                    BuzzLog.e(TAG, e)
                }
            }))
    }

    /**
     * Started only by the resume timer. Moving the state off WAITING_LOGIN means later resumes and
     * pauses no longer arm or cancel timers.
     */
    private fun fetchAccountAndAuthenticate() {
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.COMEBACK
        )
        state.value =
            ExternalAuthViewState.WAITING_AUTHENTICATE_EXTAUTH
        disposables.add(getAccountUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ExternalAuthAccount>() {
                override fun onSuccess(externalAuthAccount: ExternalAuthAccount) {
                    eventTracker.trackEvent(
                        adUnitId = unitId,
                        eventType = EventType.EXTAUTH,
                        eventName = EventName.GET_USER_ID_SUCCESS
                    )
                    // Reached on the main thread, so authenticateToBuzzAd can set LiveData
                    // directly.
                    authenticateToBuzzAd(externalAuthAccount)
                }

                override fun onError(e: Throwable) {
                    eventTracker.trackEvent(
                        adUnitId = unitId,
                        eventType = EventType.EXTAUTH,
                        eventName = EventName.GET_USER_ID_FAILED
                    )
                    state.value =
                        ExternalAuthViewState.ERROR
                    // A failure leaves the state at ERROR with the selected provider still set,
                    // until a restart clears it.
                    BuzzLog.e(TAG, e)
                }
            }))
    }

    /**
     * Converts the domain list element by element, keeping its order, so index 0 here matches the
     * provider saved in onSuccess.
     */
    private fun mapToPresentationProviders(authProviders: List<DomainExternalAuthProvider>): List<ExternalAuthProvider> {
        return authProviders.map { toPresentationProvider(it) }
    }

    private fun toPresentationProvider(authProvider: DomainExternalAuthProvider): ExternalAuthProvider {
        return ExternalAuthProvider(
            id = authProvider.id,
            name = authProvider.name,
            pointName = authProvider.pointName,
            pointUnit = authProvider.pointUnit,
            landingUrl = authProvider.landingUrl,
            iconUrl = authProvider.iconUrl
        )
    }

    /**
     * Used only to save the first fetched provider as the current one.
     */
    private fun toDomainProvider(authProvider: ExternalAuthProvider): DomainExternalAuthProvider {
        return DomainExternalAuthProvider(
            id = authProvider.id,
            name = authProvider.name,
            pointName = authProvider.pointName,
            pointUnit = authProvider.pointUnit,
            landingUrl = authProvider.landingUrl,
            iconUrl = authProvider.iconUrl
        )
    }

    /**
     * Tracks SHOW and then starts a new flow from a reset session.
     */
    fun startLogin() {
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.SHOW
        )
        restartAuthFlow()
    }

    fun onDismiss() {
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.CLOSE
        )
        // The close call runs on the io scheduler and its result is ignored. Only a failure is
        // logged.
        setViewClosedUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { },
                { error -> BuzzLog.e(TAG, error) })
    }

    /**
     * Tracks the retry click and reruns the same reset-and-fetch path as startLogin.
     */
    fun restartLogin() {
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.ERROR_RETRY_CLICK
        )
        restartAuthFlow()
    }

    fun onLoginClicked(authProvider: ExternalAuthProvider) {
        BuzzLog.d(TAG, "onLoginClicked: ${authProvider.name}")
        BuzzLog.d(TAG, "Landing URL will be opened: ${authProvider.landingUrl}")
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.ON_AUTH_PROVIDER_SELECTED,
            mapOf(EventAttributesKey.AUTH_PROVIDER_ID.toString() to authProvider.id)
        )

        // WAITING_LOGIN is the only state that onResume and onPause react to, so it must be set
        // before the host goes to the background.
        state.value =
            ExternalAuthViewState.WAITING_LOGIN
        selectedAuthProvider.value = authProvider
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // For example, the host resumes at 0 ms and the timer fires at 800 ms. A pause at 500 ms
        // disposes the timer, so no account fetch starts. The earlier dispose stops two quick
        // resumes from starting two fetches.
        if (state.value == ExternalAuthViewState.WAITING_LOGIN) {
            BuzzLog.d(TAG, "Return after login is detected")
            resumeDisposable?.dispose()
            // The return counts only if the screen stays resumed for a short while
            resumeDisposable = Completable
                .timer(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        BuzzLog.d(TAG, "Valid return")
                        fetchAccountAndAuthenticate()
                    },
                    { error ->
                        BuzzLog.e(TAG, error)
                    })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Cancels a timer that has not yet fired. Outside WAITING_LOGIN, a pause has no effect.
        if (state.value == ExternalAuthViewState.WAITING_LOGIN) {
            BuzzLog.d(TAG, "Departure after login is detected")
            resumeDisposable?.dispose()
        }
    }

    /**
     * Starts from a copy of the current core profile and overrides the user id. Birth year and
     * gender are applied only as a pair: a year of birth with a null gender leaves both as they
     * were in the current profile.
     */
    fun authenticateToBuzzAd(externalAuthAccount: ExternalAuthAccount) {
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.WAITING_AUTH_TO_ZENVITEC
        )
        val userProfileBuilder =
            UserProfile.Builder(BuzzAdBenefitBase.getInstance().core.userProfile)
                .userId(externalAuthAccount.accountId)
        val birthYear = externalAuthAccount.yearOfBirth
        val gender = externalAuthAccount.gender
        if (birthYear != null && gender != null) {
            userProfileBuilder.birthYear(birthYear)
            userProfileBuilder.gender(gender)
        }

        // The account id is saved before the new profile is set on the core.
        saveAccountIdUseCase.execute(externalAuthAccount.accountId)
        BuzzAdBenefitBase.getInstance().core.setUserProfile(userProfileBuilder.build())
        // Set after the new profile, so the sheet waits for that profile's session, not the last one's.
        state.value =
            ExternalAuthViewState.WAITING_AUTHENTICATE_ZENVITEC
        // Point info is stored only when a provider was selected in this flow. State stays
        // WAITING_AUTHENTICATE_ZENVITEC until onAuthenticatedBuzzAd is called.
        this.selectedAuthProvider.value?.let {
            setPointInfoUseCase.execute(PointInfo(it.pointName, it.pointUnit))
                .subscribe(
                    { },
                    { error ->
                        BuzzLog.e(TAG, error)
                    }
                )
        }
    }

    /**
     * Events tracked before this call carry the initial value of unitId.
     */
    fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    /**
     * Called from outside this class, and the only path to AUTHENTICATE_SUCCESS.
     */
    fun onAuthenticatedBuzzAd() {
        eventTracker.trackEvent(
            adUnitId = unitId,
            eventType = EventType.EXTAUTH,
            eventName = EventName.SUCCESS
        )
        state.value =
            ExternalAuthViewState.AUTHENTICATE_SUCCESS
    }

    /**
     * Clearing the composite disposes the provider and account requests that are still pending.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        private const val TAG = "ExtAuthViewModel"
    }
}
