/*
 * Backs the pedometer screen by holding the step count, the milestone list and a native ad as
 * LiveData, plus one-shot SingleLiveEvent signals for the view. At construction it seeds step and
 * milestones from BuzzAdPopPedometer and subscribes to three bus streams. Those streams then keep
 * the values current until onCleared disposes every subscription. requestReward sends the first
 * reached but unrewarded milestone to BuzzAdPopPedometer. On success it records an event, posts
 * the reward bottom sheet and starts loadAd, whose result lands in nativeAd or nativeAdError.
 * pedometerStateUseCase is field-injected and is used only by clearPedometerState, never by the
 * init block.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneReachEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerMilestoneUpdateEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator
import com.zenvitec.buzzad.benefit.pop.presentation.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.pedometer.BuzzPedometer.OnRewardResponseListener
import com.zenvitec.pedometer.model.Milestone

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class PedometerViewModel @Inject constructor(
    pedometerConfig: PedometerConfig,
    private val popEventTracker: PopEventTracker,
    @PopUnitId private val popUnitId: String
) : ViewModel() {
    val TAG = "PedometerViewModel"

    val step = MutableLiveData<Long>()
    val milestones = MutableLiveData<List<Milestone>>()

    val showRequestRewardSuccessBottomSheet = SingleLiveEvent<Milestone>()
    val showRequestRewardErrorToast = SingleLiveEvent<Void?>()
    val activationFailure = SingleLiveEvent<Void?>()
    val showIntroInterstitialAd = SingleLiveEvent<Boolean>()

    val nativeAd = MutableLiveData<NativeAd>()
    /**
     * The ad loader uses the unit id from pedometerConfig, not popUnitId, which is used only for
     * navigation and the unit config lookup.
     */
    private val nativeAdLoader = NativeAdLoader(pedometerConfig.unitId)
    val nativeAdError = MutableLiveData<AdError>()

    /**
     * Holds every bus subscription made in registerRxBus so that onCleared can dispose them
     * together.
     */
    private val disposables = ArrayList<Disposable>()

    @Inject
    lateinit var pedometerStateUseCase: PedometerStateUseCase

    init {
        // Set default value
        step.value = BuzzAdPopPedometer.getStepCount()
        milestones.value = BuzzAdPopPedometer.getMilestones()

        // Show the intro ad when a reached milestone has not been rewarded yet
        val shouldShowIntro = milestones.value?.none { it.reached && !it.rewarded } == false
        // If milestones is null, none returns null and null == false is false, so no intro ad is
        // signalled.
        if (shouldShowIntro) {
            showIntroInterstitialAd.value = true
        }

        registerRxBus()
    }

    /**
     * Each subscription logs stream errors through BuzzLog and does nothing else with them.
     */
    private fun registerRxBus() {
        // Step counts arrive on the library RxBus through register, while milestone events below
        // use the pop module's own RxBus through listen.
        disposables.add(
            RxBus.register(PedometerStepEvent::class.java)
                .subscribe({
                    BuzzLog.d(TAG, "registerRxBus onStep ${it.count}")
                    step.value = it.count
                }, {
                    BuzzLog.e(TAG, it)
                })
        )

        disposables.add(
            com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.listen(PedometerMilestoneReachEvent::class.java)
                .subscribe({
                    BuzzLog.d(TAG, "onReach ${it.milestones}")
                    // A reach event replaces the whole milestone list rather than merging into it;
                    // update events below do the same.
                    milestones.value = it.milestones
                }, {
                    BuzzLog.e(TAG, it)
                })
        )

        disposables.add(
            com.zenvitec.buzzad.benefit.pop.eventbus.RxBus.listen(PedometerMilestoneUpdateEvent::class.java)
                .subscribe({
                    BuzzLog.d(TAG, "onUpdate ${it.milestones}")
                    milestones.value = it.milestones
                }, {
                    BuzzLog.e(TAG, it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposeSubscriptions()
    }

    /**
     * Skips subscriptions that are already disposed. The list itself is never cleared, so it still
     * holds the disposed entries afterwards.
     */
    private fun disposeSubscriptions() {
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun navigateToTutorial(context: Context, tutorialUrl: String, popEventSession: PopEventSession?) {
        popEventTracker.trackEvent(PopEventTracker.EventType.PEDOMETER_CLICK, PopEventTracker.EventName.TUTORIAL)
        val navigator = PopNavigator()
        val uri = Uri.parse(tutorialUrl)
        navigator.launchUri(context, uri, popUnitId, popEventSession)
    }

    /**
     * Returns null for an empty list as well as for a missing one, because hasMilestones treats
     * both cases as absent.
     */
    fun currentMilestones(): List<Milestone>? {
        return if (hasMilestones()) {
            milestones.value
        } else {
            null
        }
    }

    /**
     * A missing unit config for popUnitId yields false, the same as any pop mode other than
     * PEDOMETER_POP.
     */
    fun isPedometerPop(): Boolean {
        val unitConfig: PopConfig? = BuzzAdBenefitBase.getInstance().config.getUnitConfig(
            popUnitId,
            PopConfig::class.java
        )
        return unitConfig?.popMode == PopConfig.PopMode.PEDOMETER_POP
    }

    /**
     * Requests at most one reward per call: the first milestone in list order that is reached and
     * not yet rewarded. For example, with [reached+rewarded, reached, reached], only index 1 is
     * sent.
     */
    fun requestReward() {
        val size = milestones.value?.size ?: 0
        if (size == 0) {
            BuzzLog.w(TAG, "Not able to requestReward. milestone is empty")
            return
        }
        for (i in 0 until size) {
            // Re-reads milestones.value on each pass, so a list replaced by a bus event during the
            // loop is read from the new value.
            val item = milestones.value?.get(i)
            item?.let {
                if (!it.rewarded && it.reached) {
                    requestMilestoneReward(it)
                    return
                }
            }
        }
        BuzzLog.w(TAG, "Not able to requestReward. no items to get reward")
    }

    fun isActivated(): Boolean {
        return BuzzAdPopPedometer.isActivated()
    }

    /**
     * onSuccess only logs. A missing permission and a sensor error both raise the same
     * activationFailure signal, so the view cannot tell them apart.
     */
    fun activate() {
        BuzzAdPopPedometer.activate(object : BuzzAdPopPedometer.OnActivationListener {
            override fun onSuccess() {
                BuzzLog.d(TAG, "BuzzAdPopPedometer.activate onSuccess")
            }

            override fun onPermissionNotReady() {
                BuzzLog.w(TAG, "BuzzAdPopPedometer.activate onPermissionNotReady")
                activationFailure.call()
            }

            override fun onSensorError() {
                BuzzLog.w(TAG, "BuzzAdPopPedometer.activate onSensorError")
                activationFailure.call()
            }
        })
    }

    fun deactivate() {
        BuzzAdPopPedometer.deactivate()
    }

    fun clearPedometerState() {
        pedometerStateUseCase.clearMilestoneReachDayOfWeek()
    }

    /**
     * Each result overwrites the previous value in nativeAd or nativeAdError. A later success does
     * not reset an earlier error.
     */
    fun loadAd() {
        nativeAdLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                this@PedometerViewModel.nativeAd.value = nativeAd
            }

            override fun onLoadError(error: AdError) {
                nativeAdError.value = error
                BuzzLog.e(TAG, "Fail to load pedometer ad: ${error.localizedMessage}")
            }
        })
    }

    fun trackEvent(eventType: PopEventTracker.EventType, eventName: PopEventTracker.EventName) {
        trackEvent(eventType, eventName, null)
    }

    /**
     * The session may be null, which is what the two-argument overload passes;
     * buildSessionAttributeMap turns it into the event attributes.
     */
    fun trackEvent(
        eventType: PopEventTracker.EventType,
        eventName: PopEventTracker.EventName,
        popEventSession: PopEventSession?
    ) {
        popEventTracker.trackEvent(eventType, eventName, popEventTracker.buildSessionAttributeMap(popEventSession))
    }

    private fun hasMilestones(): Boolean {
        return !milestones.value.isNullOrEmpty()
    }

    /**
     * Success uses postValue, which may be called from a background thread, and then loads a
     * native ad to show with the bottom sheet. Pending and failure both raise the same error
     * toast.
     */
    private fun requestMilestoneReward(milestone: Milestone) {
        BuzzAdPopPedometer.requestReward(milestone, object : OnRewardResponseListener {
            override fun onSuccess(milestone: Milestone) {
                BuzzLog.d(TAG, "requestReward onUpdate $milestone")
                trackEvent(PopEventTracker.EventType.PEDOMETER_EARN, PopEventTracker.EventName.REWARD)
                showRequestRewardSuccessBottomSheet.postValue(milestone)
                loadAd()
            }

            override fun onPending() {
                BuzzLog.d(TAG, "requestReward onPending")
                showRequestRewardErrorToast.call()
            }

            override fun onFailure() {
                BuzzLog.d(TAG, "requestReward onFailure")
                showRequestRewardErrorToast.call()
            }
        }
        )
    }
}
