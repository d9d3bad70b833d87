/*
 * Backs a feed promotion entry point by preparing a feed navigator and publishing the feed's base
 * reward amount. init stores the promotion, builds the navigator and starts a reward fetch.
 * onImpressed starts another fetch, and onClick only signals openFeed. Each fetch runs on the io
 * scheduler and delivers on the main thread into baseRewardAmount, with any failure turned into 0.
 * clear drops pending fetches and the stored promotion and navigator.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class FeedPromotionViewModel @Inject constructor(
  private val feedConfig: FeedConfig,
  private val authManager: AuthManager,
  private val baseRewardUseCase: BaseRewardUseCase,
) {

  /**
   * Subjects keep no last value, so an observer that subscribes after a fetch completes misses
   * that amount until the next fetch.
   */
  val baseRewardAmount = PublishSubject.create<Int>()
  val openFeed = PublishSubject.create<Unit>()

  private val compositeDisposable = CompositeDisposable()

  var feedPromotion: FeedPromotion? = null
  var navigator: BuzzAdNavigator? = null

  private fun getCurrentUserProfile(): UserProfile = authManager.getUserProfile()

  /**
   * Each call adds a new subscription without cancelling earlier ones, so repeated impressions can
   * emit several amounts.
   */
  private fun updateBaseRewardAmount() {
    fetchBaseRewardAmount()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        emitBaseRewardAmount(it)
      }, {
        BuzzLog.d(TAG, it)
        // A profile rejected by the check below, or any use case error, is logged and shown as 0
        // rather than left empty.
        emitBaseRewardAmount(DEFAULT_BASE_REWARD_AMOUNT)
      }).addTo(compositeDisposable)
  }

  private fun emitBaseRewardAmount(amount: Int) {
    baseRewardAmount.onNext(amount)
  }

  private fun fetchBaseRewardAmount(): Single<Int> {
    // The profile counts as valid only if it is non-null, has both userId and adId, and is not
    // flagged isNotRegistered; otherwise the error branch emits the default amount.
    return if (!isUserProfileValid(getCurrentUserProfile())) {
      Single.error(Throwable("Cannot fetch base reward amount"))
    } else {
      val userId =
        getCurrentUserProfile().userId!!
      val adId: String =
        getCurrentUserProfile().adId
      val userDeviceId = getCurrentUserProfile().userDeviceId
      baseRewardUseCase.fetchFeedBaseReward(
        publisherUserId = userId,
        adId = adId,
        deviceId = userDeviceId,
        unitId = feedConfig.unitId
      ).map { baseReward -> baseReward.amount }
    }
  }

  private fun isUserProfileValid(userProfile: UserProfile?): Boolean {
    if (userProfile == null
      || userProfile.userId == null
      || userProfile.adId == null
      || userProfile.isNotRegistered
    ) return false

    return true
  }

  private fun createNavigator(placementType: PlacementType, fromUnitId: String): BuzzAdNavigator {
    // Only CAROUSEL maps to an entry point type, so any other placement throws here and init stops
    // before fetching the reward.
    val type = toEntryPointType(placementType) ?: throw IllegalStateException("Invalid PlacementType: $placementType")

    return BuzzAdFeed.createFeedNavigator(feedConfig).apply {
      entryPoint = EntryPoint(type = type, unitId = fromUnitId)
    }
  }

  private fun toEntryPointType(placementType: PlacementType): EntryPoint.Type? {
    return when (placementType) {
      PlacementType.CAROUSEL -> EntryPoint.Type.CAROUSEL_SLIDE
      else -> null
    }
  }

  fun init(feedPromotion: FeedPromotion) {
    this.feedPromotion = feedPromotion

    navigator = createNavigator(
      placementType = feedPromotion.fromPlacementType,
      fromUnitId = feedPromotion.fromUnitId
    )

    updateBaseRewardAmount()
  }

  fun clear() {
    // clear() rather than dispose() keeps the container reusable, so init can be called again
    // after clearing.
    compositeDisposable.clear()
    navigator = null
    feedPromotion = null
  }

  fun onImpressed() {
    updateBaseRewardAmount()
  }

  fun onClick() {
    openFeed.onNext(Unit)
  }

  companion object {
    private const val TAG = "FeedPromotionViewModel"
    private const val DEFAULT_BASE_REWARD_AMOUNT = 0
  }
}
