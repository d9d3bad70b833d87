/*
 * Keeps one set of feed objects per unit id behind a single process-wide instance: the list
 * loader, its repository, the shopping-tab loader and three reward use cases. Each getter builds
 * its object on first request with getOrPut and returns that same object afterwards. So the first
 * FeedConfig seen for a unit decides what is built, and later configs with the same id are
 * ignored. The list loader and both repository-backed reward use cases all reach the one
 * repository cached for the unit.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.CacheFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.RemoteFeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedItemRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.feed.domain.CpsListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedListItemLoader
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository

class FeedItemLoaderManager private constructor(private val unitManager: UnitManager) {
    /**
     * All six maps are keyed by FeedConfig.unitId.
     */
    private val feedListItemLoaders = HashMap<String, FeedListItemLoader>()
    private val feedItemRepositories = HashMap<String, FeedItemRepository>()
    private val feedCpsListItemLoaders = HashMap<String, CpsListItemLoader>()
    private val totalRewardUseCases = HashMap<String, TotalRewardUseCase>()

    private val localRewardUseCases = HashMap<String, LocalComputeTotalRewardUseCase>()
    private val remoteRewardUseCases = HashMap<String, RemoteRetrieveTotalRewardUseCase>()

    /**
     * Drops only the list loader, repository and shopping loader for the unit, so the next getter
     * call builds fresh ones; the three reward maps keep their entries.
     */
    fun reset(feedUnitId: String) {
        feedListItemLoaders.remove(feedUnitId)
        feedItemRepositories.remove(feedUnitId)
        feedCpsListItemLoaders.remove(feedUnitId)
    }

    fun getFeedListItemLoader(feedConfig: FeedConfig): FeedListItemLoader {
        return feedListItemLoaders.getOrPut(feedConfig.unitId) {
            // Goes through getFeedItemRepository so the loader shares the unit's cached repository
            // rather than building its own.
            FeedListItemLoader(getFeedItemRepository(feedConfig))
        }
    }

    fun getFeedItemRepository(feedConfig: FeedConfig): FeedItemRepository {
        return feedItemRepositories.getOrPut(feedConfig.unitId) {
            // Benefit settings are read from unitManager once, when the repository is first built
            // for the unit, and are not refreshed until reset.
            FeedItemRepositoryImpl(
                cacheFeedItemDataSource = CacheFeedItemDataSource(),
                remoteFeedItemDataSource = RemoteFeedItemDataSource(feedConfig, unitManager),
                benefitSettings = unitManager.getBenefitSettings(feedConfig.unitId)
            )
        }

    }

    /** The shopping tab's loader, over a repository of its own, so the two tabs' caches stay apart. */
    fun getFeedCpsListItemLoader(feedConfig: FeedConfig): CpsListItemLoader {
        return feedCpsListItemLoaders.getOrPut(feedConfig.unitId) {
            CpsListItemLoader(
                FeedItemRepositoryImpl(
                    cacheFeedItemDataSource = CacheFeedItemDataSource(),
                    remoteFeedItemDataSource = RemoteFeedItemDataSource(feedConfig, unitManager),
                    benefitSettings = unitManager.getBenefitSettings(feedConfig.unitId)
                )
            )
        }
    }

    /** The tabbed feed's total to earn, one per unit, so the tabs that change it and the screen that shows it share it. */
    fun getTotalRewardUseCase(feedConfig: FeedConfig): TotalRewardUseCase {
        return totalRewardUseCases.getOrPut(feedConfig.unitId) {
            // The repository is looked up through the manager on every loadRepository call rather
            // than captured here, so after reset this use case reaches the newly built repository.
            TotalRewardUseCase(object : TotalRewardUseCase.FeedItemRepositoryLoader {
                override fun loadRepository(): FeedItemRepository {
                    return getFeedItemRepository(feedConfig)
                }
            })
        }
    }

    fun getLocalComputeTotalRewardUseCase(feedConfig: FeedConfig): LocalComputeTotalRewardUseCase {
        return localRewardUseCases.getOrPut(feedConfig.unitId) {
            LocalComputeTotalRewardUseCase(object : LocalComputeTotalRewardUseCase.FeedItemRepositoryLoader {
                override fun loadRepository(): FeedItemRepository {
                    return getFeedItemRepository(feedConfig)
                }
            })
        }
    }

    fun getRemoteRetrieveTotalRewardUseCase(feedConfig: FeedConfig): RemoteRetrieveTotalRewardUseCase {
        return remoteRewardUseCases.getOrPut(feedConfig.unitId) {
            // Keeps the FeedConfig from the first call for this unit.
            RemoteRetrieveTotalRewardUseCase(feedConfig)
        }
    }


    companion object {
        private var instance: FeedItemLoaderManager? = null

        /**
         * unitManager is used only when the instance is first created; later calls return the
         * existing instance and ignore the argument.
         */
        fun getInstance(unitManager: UnitManager): FeedItemLoaderManager {
            return instance ?: FeedItemLoaderManager(unitManager).also {
                instance = it
            }
        }

        /**
         * Does nothing before getInstance has created the instance.
         */
        fun reset(feedUnitId: String) {
            instance?.reset(feedUnitId)
        }
    }
}
