/*
 * Prepares creatives before they are shown: update passes most creatives through, fails VAST and
 * direct-video ones, and for Covi video-SDK creatives loads an ad from BuzzCovi, then copies its
 * texts and icon into the creative. The load uses a fresh 32-character key, a config built from
 * the creative's autoplay, pcode and category, and a profile from the session's user profile.
 * isCoviRestricted is state shared across calls: a Covi timeout sets it, later Covi creatives then
 * fail at once, and init() clears it.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeDirectVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.utils.RandomUtils
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Calendar
import javax.inject.Inject

class CreativeSupplementServiceImpl @Inject constructor(
    private val buzzCoviAgent: BuzzCoviAgent,
    private val buzzAdSessionRepository: BuzzAdSessionRepository
) : CreativeSupplementService {
    /**
     * Used to create random alphanumeric keys
     */
    private val randomUtils = RandomUtils()

    /**
     * Set to true from the load callback on a timeout and cleared only by init(); while it is
     * true, fillCreativeFromCovi errors without calling the SDK.
     */
    var isCoviRestricted: Boolean = false

    /**
     * Both the type tag and the runtime class must match, which lets update cast without a further
     * check.
     */
    private fun isVideoSdkCovi(creative: Creative): Boolean {
        return Creative.Type.VIDEO_SDK_COVI == creative.type &&
                creative is CreativeVideoSdkCovi
    }

    private fun fillCreativeFromCovi(
        videoAdKey: String,
        creative: CreativeVideoSdkCovi
    ): Single<Creative> {
        // Both checks run when update is called, not on subscription; the SDK load inside
        // Single.create runs again on each subscription.
        return if (!buzzCoviAgent.isIntegrated()) {
            Single.error(Exception("BuzzCovi is not integrated."))
        } else if (isCoviRestricted) {
            Single.error(Exception("Covi lineitem is restricted."))
        } else {
            Single.create { emitter: SingleEmitter<Creative> ->
                loadCoviAd(
                    this,
                    videoAdKey,
                    creative,
                    emitter,
                )
            }
        }
    }

    private fun isDeprecatedType(creative: Creative): Boolean {
        @Suppress("DEPRECATION")
        return (Creative.Type.VAST == creative.type ||
                creative is CreativeVastVideo ||
                Creative.Type.VIDEO == creative.type ||
                creative is CreativeDirectVideo)
    }

    private fun createRandomKey(length: Int): String {
        return randomUtils.generateRandomAlphanumericString(length)
    }

    private fun toCoviAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay {
        return when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }
    }

    private fun toCoviProfile(userProfile: UserProfile): BuzzCoviProfile {
        val adId = userProfile.adId
        // Only "M" maps to MALE; "F" and every other value map to FEMALE.
        val gender = when (userProfile.gender) {
            "M" -> BuzzCoviProfile.Gender.MALE
            "F" -> BuzzCoviProfile.Gender.FEMALE
            else -> BuzzCoviProfile.Gender.FEMALE
        }
        // Age is the current year minus birthYear, ignoring month and day: someone born 30 years
        // before the current year gets 30.
        val age = Calendar.getInstance().get(Calendar.YEAR) - userProfile.birthYear
        return BuzzCoviProfile(adId, gender, age)
    }

    override fun init() {
        isCoviRestricted = false
    }

    /**
     * Each call creates a new key, so two updates of the same creative load under different keys.
     */
    override fun update(creative: Creative): Single<Creative> {
        if (isVideoSdkCovi(creative)) {
            val videoAdKey = createRandomKey(32)
            return fillCreativeFromCovi(videoAdKey, creative as CreativeVideoSdkCovi)
        }
        return if (isDeprecatedType(creative))
            Single.error(Exception("Creative is deprecated: type: ${creative.type}"))
        else
            Single.just(creative)
    }

    companion object {
        /**
         * Takes the service as a parameter because it lives in the companion object; an exception
         * thrown before loadAd, such as valueOf rejecting an unknown autoplay name, reaches the
         * subscriber as the Single's error.
         */
        private fun loadCoviAd(
            service: CreativeSupplementServiceImpl,
            videoAdKey: String,
            creative: CreativeVideoSdkCovi,
            emitter: SingleEmitter<Creative>
        ) {
            val buzzCovi = service.buzzCoviAgent.get()
            val autoplayType = AutoplayType.valueOf(creative.autoplay)
            val coviConfig = BuzzCoviConfig(
                service.toCoviAutoPlay(autoplayType), creative.pcode,
                creative.category
            )
            val userProfile = service.buzzAdSessionRepository.getUserProfile()
            buzzCovi.loadAd(
                videoAdKey,
                coviConfig,
                service.toCoviProfile(userProfile),
                object : BuzzCovi.BuzzCoviAdLoadListener {
                    override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                        // The creative passed in is changed in place and emitted as the same
                        // object, so callers holding it also see the filled fields.
                        creative.videoAdKey = videoAdKey
                        creative.title = videoAd.title
                        creative.description = videoAd.description
                        creative.iconUrl = videoAd.iconUrl
                        creative.callToAction = videoAd.cta
                        emitter.onSuccess(creative)
                    }

                    override fun onError(videoAdError: BuzzCoviVideoAdError) {
                        if (videoAdError.type == BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                            BuzzLog.e(
                                "CreativeSupplementServiceImpl",
                                "Covi SDK is timed out. Rest Covi lineitems are not requested"
                            )
                            // Only timeouts set this flag; other error types leave later Covi
                            // creatives free to load.
                            service.isCoviRestricted = true
                        }
                        // tryOnError does nothing if the subscriber has already disposed.
                        emitter.tryOnError(
                            Exception(
                                "An Error occurred while loading Covi ad: " +
                                        videoAdError.type + " - " + videoAdError.message
                            )
                        )
                    }
                })
        }
    }
}
