/*
 * Builds lucky box attendance state from remote calls plus a locally stored tutorial flag. The
 * unit is fetched once and cached, and every other remote call except the entry fetch passes its
 * unitId. getLuckyBoxDetail maps the server response into a LuckyBoxDetail and caches it.
 * requestAttendance and requestRevival only patch that cached detail, so getLuckyBoxDetail must
 * run first; otherwise they throw IllegalStateException after the remote call has already
 * succeeded.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data

import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.local.LocalDataSource
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxAlreadyRewardedError
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository.LuckyBoxRepository
import retrofit2.HttpException

internal class LuckyBoxRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
) : LuckyBoxRepository {
    /**
     * Null until the first successful getLuckyBoxUnit; nothing shown here clears it, so the unit
     * stays fixed for this instance's lifetime.
     */
    private var cachedUnit: LuckyBoxUnit? = null
    /**
     * Written by getLuckyBoxDetail and replaced by each attendance or revival result; it becomes
     * null again if either runs before a detail was loaded.
     */
    private var cachedDetail: LuckyBoxDetail? = null

    /**
     * Any Exception while obtaining the unit reports false; once the unit is cached this returns
     * true without a network call.
     */
    override suspend fun getLuckyBoxEnabled(): Boolean {
        return try {
            getLuckyBoxUnit()
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun getLuckyBoxUnit(): LuckyBoxUnit {
        cachedUnit?.let { return it }

        val unitDto = remoteDataSource.requestLuckyBoxUnit()
        val unit = LuckyBoxUnit(unitDto.unitId)
        cachedUnit = unit
        return unit
    }

    /**
     * participateDays가 미참여(0) 상태이고 revivableCount > 0 일 경우
     * 참여 당일을 제외하고 SKIPPED 상태로 변환한다.
     */
    private fun mapServerStates(
        serverStates: List<Int>,
        maxParticipateDays: Int,
        revivableCount: Int,
        today: Int,
    ): List<LuckyBoxState> {
        // 서버 데이터 매핑
        val states =
            serverStates
                .mapIndexed { index, value ->
                    when (value) {
                        // Example with revivableCount 1 and today 3: server values [1, 0, 0]
                        // become REWARDED, SKIPPED, NOT_REWARDED, because index 2 is today's slot.
                        // Values other than 0 and 1 map to NOT_REWARDED.
                        1 -> LuckyBoxState.REWARDED
                        0 ->
                            if (revivableCount > 0 && index != (today - 1)) {
                                LuckyBoxState.SKIPPED
                            } else {
                                LuckyBoxState.NOT_REWARDED
                            }
                        else -> LuckyBoxState.NOT_REWARDED
                    }
                }.toMutableList()

        // 참여 가능 일수(maxParticipateDays)가 상태 목록 크기보다 클 경우 나머지를 NOT_REWARDED로 채움
        while (states.size < maxParticipateDays) {
            // Example: three server values with maxParticipateDays 7 give seven states, the last
            // four NOT_REWARDED; a longer server list is never trimmed.
            states.add(LuckyBoxState.NOT_REWARDED)
        }

        return states
    }

    override suspend fun getLuckyBoxEntry(): LuckyBoxEntry {
        return remoteDataSource.fetchLuckyBoxEntry()
    }

    override suspend fun getLuckyBoxDetail(): LuckyBoxDetail {
        val unitId = getLuckyBoxUnit().unitId
        val dto = remoteDataSource.fetchLuckyBoxDetail(unitId)
        // The day number is 1-based and equals the list length, so the last server entry, at index
        // today - 1, is today's slot; size 3 gives today 3.
        val today = dto.participatedDays.size
        val states =
            mapServerStates(
                dto.participatedDays,
                dto.maxParticipateDays,
                dto.revivableCount,
                today,
            )
        // Each ad's order is a 1-based slot, so orders must lie in 1..size or the assignment
        // throws ArrayIndexOutOfBoundsException. A duplicate order overwrites the earlier id, and
        // slots left null are dropped by filterNotNull below.
        val interstitialAdPlacementIds = Array(dto.interstitialAds?.size ?: 0) { null as String? }
        dto.interstitialAds?.forEach {
            interstitialAdPlacementIds[it.order - 1] = it.placementId
        }
        // The detail carries the stored value as read before it is updated here
        val hasShownTutorial = localDataSource.hasShownTutorial()
        // The flag is stored once any SKIPPED day appears, but this detail still reports the
        // earlier value read above.
        if (!hasShownTutorial && states.contains(LuckyBoxState.SKIPPED)) {
            localDataSource.setHasShownTutorial(true)
        }

        // Runs after the check above, so on day one the stored flag always ends false. Today's
        // slot is never SKIPPED, so day one produces no SKIPPED state to set it.
        if (today == 1) {
            localDataSource.setHasShownTutorial(false)
        }

        val detail =
            LuckyBoxDetail(
                states = states,
                notice = dto.notice,
                revivableCount = dto.revivableCount,
                title = dto.title,
                participatedIconUrl = dto.participatedIconUrl,
                revivalIconUrl = dto.revivalIconUrl,
                consecutiveRewardIconUrl = dto.consecutiveRewardIconUrl,
                today = today,
                hasShownTutorial = hasShownTutorial,
                rewardAmount = null,
                message = null,
                revivalMessage = null,
                continuousMessage = null,
                continuousRewardAmount = null,
                preBannerImageUrl = dto.preBannerImageUrl,
                preCtaText = dto.preCtaText,
                postBannerImageUrl = dto.postBannerImageUrl,
                postCtaText = dto.postCtaText,
                bonusRewardBannerIconUrl = dto.bonusRewardBannerIconUrl,
                bonusRewardBannerText = dto.bonusRewardBannerText,
                hubEntryBannerIconUrl = dto.hubEntryBannerIconUrl,
                hubEntryBannerText = dto.hubEntryBannerText,
                consecutiveParticipateIconUrl = dto.consecutiveParticipateIconUrl,
                consecutiveParticipateEffect = dto.consecutiveParticipateEffect,
                interstitialAdPlacementIds = interstitialAdPlacementIds.toList().filterNotNull(),
                horizontalFeeds =
                    dto.horizontalFeeds.horizontalFeed.map {
                        HorizontalFeed(
                            feedTitle = it.feedTitle,
                            revenueTypes = it.revenueTypes,
                            adCategories = it.adCategories,
                            shoppingCategories = it.shoppingCategories,
                            autoLoading = dto.horizontalFeeds.autoLoading,
                            requestTargetUrl = it.requestTarget,
                        )
                    },
                luckyBoxBottomBannerId = dto.bannerConfig?.luckyBoxBottomBannerId ?: "",
                bonusBottomBannerId = dto.bannerConfig?.bonusBottomBannerId ?: "",
            )
        cachedDetail = detail
        return detail
    }

    /**
     * The day is sent only to the server; the local patch below always marks current.today - 1,
     * whatever day was passed.
     */
    override suspend fun requestAttendance(day: Int): LuckyBoxDetail {
        val dto =
            try {
                val unitId = getLuckyBoxUnit().unitId
                remoteDataSource.requestLuckyBoxAttendance(day, unitId)
            } catch (e: HttpException) {
                // HTTP 409 becomes LuckyBoxAlreadyRewardedError; other HTTP errors are rethrown
                // unchanged, and non-HTTP failures pass through untouched.
                if (e.code() == 409) {
                    throw LuckyBoxAlreadyRewardedError()
                } else {
                    throw e
                }
            }
        // copy keeps revivableCount, revivalMessage and all other fields from the cached detail.
        val detail =
            cachedDetail?.let { current ->
                current.copy(
                    states =
                        current.states.mapIndexed { index, state ->
                            if (index == current.today - 1) LuckyBoxState.REWARDED else state
                        },
                    rewardAmount = dto.rewardAmount,
                    message = dto.message,
                    continuousMessage = dto.continuousDto?.message,
                    continuousRewardAmount = dto.continuousDto?.rewardAmount,
                )
            }
        cachedDetail = detail
        // With no cached detail the attendance has already been recorded remotely, yet the caller
        // only gets this exception.
        return detail ?: throw IllegalStateException("LuckyBoxDetail not requested")
    }

    /**
     * Unlike attendance, the revived slot is chosen by the day argument, at index day - 1.
     */
    override suspend fun requestRevival(day: Int): LuckyBoxDetail {
        val dto =
            try {
                val unitId = getLuckyBoxUnit().unitId
                remoteDataSource.requestLuckyBoxRevival(day, unitId)
            } catch (e: HttpException) {
                if (e.code() == 409) {
                    throw LuckyBoxAlreadyRewardedError()
                } else {
                    throw e
                }
            }

        val detail =
            cachedDetail?.let { current ->
                current.copy(
                    states =
                        current.states.mapIndexed { index, state ->
                            when {
                                index == day - 1 -> LuckyBoxState.REWARDED
                                // When this is the last available revival (count at most 1 before
                                // the decrement), the remaining SKIPPED days can no longer be
                                // revived and become NOT_REWARDED. Example: count 1, states
                                // [SKIPPED, SKIPPED, REWARDED], day 1 gives [REWARDED,
                                // NOT_REWARDED, REWARDED] and count 0.
                                current.revivableCount <= 1 && (state == LuckyBoxState.SKIPPED) -> LuckyBoxState.NOT_REWARDED
                                else -> state
                            }
                        },
                    revivableCount = current.revivableCount - 1,
                    revivalMessage = dto.message,
                    continuousMessage = dto.continuousDto?.message,
                    continuousRewardAmount = dto.continuousDto?.rewardAmount,
                )
            }
        cachedDetail = detail
        return detail ?: throw IllegalStateException("LuckyBoxDetail not requested")
    }

    companion object
}
