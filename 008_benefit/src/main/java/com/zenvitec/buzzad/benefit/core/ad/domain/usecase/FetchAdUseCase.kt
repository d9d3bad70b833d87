/*
 * Fetches ads or ad metadata for a unit, first settling the session. Each call starts with a
 * profile check that succeeds only for an anonymous request with no stored user ID. Any other case
 * fails, and that failure triggers a session request whose error is ignored for anonymous
 * requests. The repository request is then built from the parameters and the profile as it stands
 * after that step. For ads, fetchAds also applies the families policy check and supplements each
 * creative in order.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestParams
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdMetaResult
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdRequest
import com.zenvitec.buzzad.benefit.core.ad.domain.model.AdResult
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.AdRepository
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.lib.BuzzLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

/**
 * The collaborators are held for the life of the instance, and the class keeps no other state
 * between calls.
 */
internal class FetchAdUseCase @Inject constructor(
    private val adRepository: AdRepository,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
    private val creativeSupplementService: CreativeSupplementService,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase
) {
    /**
     * Initializes the supplement service once, then updates creatives one at a time in list order.
     * Ads with a null creative, and ads whose update fails, are dropped; the paging key is kept.
     * For example, three ads where one has no creative and another fails to update give a result
     * with one ad. An error thrown by init ends the Single with that error.
     */
    private fun updateCreatives(adResult: AdResult): Single<AdResult> =
        Observable.fromCallable { initCreativeSupplement() }
            .flatMap { Observable.fromIterable(adResult.ads) }
            .filter { it.creative != null }
            .concatMapSingle { ad ->
                creativeSupplementService.update(ad.creative!!)
                    .map { Pair(ad, true) }
                    .onErrorReturn { Pair(ad, false) }
            }
            .filter { it.second }
            .map { it.first }
            .toList()
            .map { AdResult(it, adResult.pagingKey) }

    /**
     * Initialize supplement service.
     */
    private fun initCreativeSupplement() = creativeSupplementService.init()

    /**
     * Emits an empty string when the request is anonymous and the stored profile has no user ID.
     * Otherwise it signals an error, which the caller's onErrorResumeNext turns into a session
     * request. tryOnError delivers nothing if the emitter is already disposed.
     */
    private fun checkUserProfileForMeta(
        adRequestParams: AdRequestParams,
        fetchAdUseCase: FetchAdUseCase,
        emitter: SingleEmitter<String>
    ) {
        if (adRequestParams.isAnonymous && fetchAdUseCase.buzzAdSessionRepository.getUserProfile()?.userId == null) {
            emitter.onSuccess("")
        } else {
            emitter.tryOnError(ApiException("UserProfile is Required."))
        }
    }

    /**
     * Same rule as checkUserProfileForMeta; used by fetchAds.
     */
    private fun checkUserProfileForAds(
        adRequestParams: AdRequestParams,
        fetchAdUseCase: FetchAdUseCase,
        emitter: SingleEmitter<String>
    ) {
        if (adRequestParams.isAnonymous && fetchAdUseCase.buzzAdSessionRepository.getUserProfile()?.userId == null) {
            emitter.onSuccess("")
        } else {
            emitter.tryOnError(ApiException("UserProfile is Required."))
        }
    }

    /**
     * The emitted string is never used; it only orders the session step before the repository
     * call.
     */
    fun fetchAds(adRequestParams: AdRequestParams, requestTarget: RequestTarget): Single<AdResult> =
        Single.create<String> {
            checkUserProfileForAds(adRequestParams, this, it)
        }
            .onErrorResumeNext {
                // The families policy is checked only on the session path, so an anonymous request
                // without a user ID skips it.
                if (isRestrictedByFamiliesPolicyUseCase()) {
                    BuzzLog.e(
                        "FetchAdUseCase",
                        "[GOOGLE_AGE_POLICY] fetchAds() is failed because families policy mode is enabled and the user is a child."
                    )
                    Single.error(AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY))
                } else buzzAdSessionRepository.requestSession(buzzAdSessionRepository.getUserProfile())
                    .onErrorResumeNext { throwable ->
                        if (adRequestParams.isAnonymous) Single.just("") else Single.error(
                            throwable
                        )
                    }
            }
            .flatMap {
                // The profile is read here, after any session request has finished, rather than
                // when fetchAds was called.
                adRepository.fetchAds(
                    AdRequest.Builder(
                        adRequestParams.unitId,
                        adRequestParams.supportedTypes,
                        buzzAdSessionRepository.getUserProfile()
                    )
                        .size(adRequestParams.size)
                        .pagingKey(adRequestParams.pagingKey)
                        .isAnonymous(adRequestParams.isAnonymous)
                        .revenueTypes(adRequestParams.revenueTypes)
                        .categories(adRequestParams.categories)
                        .cpsCategories(adRequestParams.cpsCategories)
                        .build(),
                    requestTarget
                )
            }
            .flatMap { adResult -> updateCreatives(adResult) }

    /**
     * Runs the same session steps as fetchAds, but without the families policy check or creative
     * supplementing.
     */
    fun fetchAdMeta(adRequestParams: AdRequestParams): Single<AdMetaResult> =
        Single.create<String> {
            checkUserProfileForMeta(adRequestParams, this, it)
        }
            .onErrorResumeNext {
                // A failed session request is swallowed only for anonymous requests, and the
                // metadata request then goes out with whatever profile is stored.
                buzzAdSessionRepository.requestSession(buzzAdSessionRepository.getUserProfile())
                    .onErrorResumeNext { throwable ->
                        if (adRequestParams.isAnonymous) Single.just("") else Single.error(
                            throwable
                        )
                    }
            }
            .flatMap {
                adRepository.fetchAdsMeta(
                    AdRequest.Builder(
                        adRequestParams.unitId,
                        adRequestParams.supportedTypes,
                        buzzAdSessionRepository.getUserProfile()
                    )
                        .size(adRequestParams.size)
                        .pagingKey(adRequestParams.pagingKey)
                        .isAnonymous(adRequestParams.isAnonymous)
                        .revenueTypes(adRequestParams.revenueTypes)
                        .categories(adRequestParams.categories)
                        .cpsCategories(adRequestParams.cpsCategories)
                        .build()
                )
            }

    companion object
}
