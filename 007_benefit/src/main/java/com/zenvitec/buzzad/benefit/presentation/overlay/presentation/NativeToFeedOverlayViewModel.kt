/*
 * Adapts the native-to-feed overlay use case for the view: it checks eligibility, records when the
 * overlay was last shown, and sends show and click tracking events. It also fetches the feed base
 * reward amount and publishes it through baseRewardAmount. The fetch runs on the io scheduler and
 * delivers on the main thread. Its subscription is held in disposables until clear is called. A
 * failed fetch emits 0, so each updateBaseRewardAmount call ends in one emitted amount unless it
 * is cleared first.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.di.FeedUnitId
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class NativeToFeedOverlayViewModel @Inject constructor(
    private val nativeToFeedOverlayUseCase: NativeToFeedOverlayUseCase,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val nativeEventTracker: NativeEventTracker,
    @FeedUnitId private val feedUnitId: String?,
    buzzAdBenefitCore: BuzzAdBenefitCore,
) {
    /**
     * PublishSubject does not replay, so only observers subscribed before a fetch finishes receive
     * its amount. Failures are sent as onNext(0), never onError, so the subject is not terminated
     * and stays usable for later fetches.
     */
    val baseRewardAmount: PublishSubject<Int> = PublishSubject.create<Int>()

    private val disposables = CompositeDisposable()
    /**
     * Read once at construction, so a different profile object assigned on the core later is not
     * seen by fetchBaseRewardAmount.
     */
    private val userProfile: UserProfile = buzzAdBenefitCore.userProfile

    fun canUseNativeToFeedOverlay(nativeAd: NativeAd?): Boolean = nativeToFeedOverlayUseCase.canUseNativeToFeedOverlay(nativeAd)

    fun updateLastShownTimestamp() {
        nativeToFeedOverlayUseCase.updateLastShownTimestamp()
    }

    /**
     * Each call adds another subscription to disposables, so overlapping calls can each emit an
     * amount, in completion order.
     */
    fun updateBaseRewardAmount() {
        fetchBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onBaseRewardAmountFetched, ::onBaseRewardAmountFetchFailed)
            .addTo(disposables)
    }

    /**
     * Show and click events send the same two attributes and differ only in event type.
     */
    fun trackShowEvent(
        isBaseRewardUIVisible: Boolean,
        nativeType: NativeType,
    ) {
        nativeEventTracker.trackEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            attributes =
                mapOf(
                    NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible,
                    NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.toString(),
                ),
        )
    }

    fun trackClickEvent(
        isBaseRewardUIVisible: Boolean,
        nativeType: NativeType,
    ) {
        nativeEventTracker.trackEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            attributes =
                mapOf(
                    NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible,
                    NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.toString(),
                ),
        )
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so updateBaseRewardAmount
     * still works after clear.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * A missing feed unit id or an invalid profile yields an error Single instead of a request;
     * onBaseRewardAmountFetchFailed turns that error into an emitted 0.
     */
    private fun fetchBaseRewardAmount(): Single<Int> =
        if (feedUnitId != null && isUserProfileValid(userProfile)) {
            baseRewardUseCase
                .fetchFeedBaseReward(
                    publisherUserId = userProfile.userId,
                    adId = userProfile.adId,
                    deviceId = userProfile.userDeviceId,
                    unitId = feedUnitId,
                ).map { baseReward -> baseReward.amount }
        } else {
            Single.error(Throwable("Cannot fetch base reward amount"))
        }

    /**
     * Valid means non-null, with a user id and an ad id present, and registered.
     */
    private fun isUserProfileValid(userProfile: UserProfile?): Boolean =
        userProfile != null &&
            userProfile.getUserId() != null &&
            userProfile.getAdId() != null &&
            !userProfile.isNotRegistered

    private fun onBaseRewardAmountFetched(amount: Int) {
        baseRewardAmount.onNext(amount)
    }

    /**
     * Logged only at debug level. The error is replaced by 0 rather than forwarded.
     */
    private fun onBaseRewardAmountFetchFailed(throwable: Throwable) {
        BuzzLog.d(TAG, throwable)
        baseRewardAmount.onNext(0)
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayViewModel"
    }
}
