/*
 * Loads ads for each configured horizontal feed and publishes them as rows in a StateFlow, with
 * one Item per feed in the order of horizontalFeeds. onViewCreated fills every row with a
 * refreshing load, and tryAutoLoading later appends a non-refreshing page to one row. Both fetch
 * through loadFeedItems, and tryAutoLoading relies on row positions matching feed indexes.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.LuckyBoxBiEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class LuckyBoxHorizontalFeedFragmentViewModel internal constructor(
    application: Application,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    val luckyBoxFeedConfig: FeedConfig,
    val horizontalFeeds: List<HorizontalFeed>
) : AndroidViewModel(application), LuckyBoxBiEventTrackable {
    /**
     * One row of the feed; isLoading and itemList are var, so changing them in place does not make
     * the StateFlow emit.
     */
    data class Item(val title: String, var itemList: List<FeedListItem>, var isLoading: Boolean)

    override val luckyBoxBiEventTracker = LuckyBoxBiEventTracker(luckyBoxFeedConfig.unitId)
    private val mutableLuckyBoxHorizontalFeedItemList: MutableStateFlow<List<Item>> =
        MutableStateFlow(listOf())
    val luckyBoxHorizontalFeedItemList: StateFlow<List<Item>> = mutableLuckyBoxHorizontalFeedItemList

    private suspend fun loadFeedItems(
        index: Int,
        refresh: Boolean
    ): List<FeedListItem> {
        // index must be a valid position in horizontalFeeds, otherwise this throws.
        val horizontalFeed = horizontalFeeds[index]
        val feedAdTypes = FeedAdTypeUseCase().getFeedAdTypes(luckyBoxFeedConfig)
        val requestTarget = RequestTarget.map(horizontalFeed.requestTargetUrl)
        // Null revenue or category lists on the feed are passed on as null arrays rather than
        // empty ones.
        val adRequestConfig = AdRequestConfig.Builder().count(null)
            .supportedTypes(feedAdTypes)
            .refresh(refresh)
            .revenueTypes(horizontalFeed.revenueTypes?.toTypedArray())
            .categories(horizontalFeed.adCategories?.toTypedArray())
            .cpsCategories(horizontalFeed.shoppingCategories?.toTypedArray())
            .build()
        // A failed load yields an empty list instead of propagating the error
        val adList: List<Ad> = try {
            // Suspends until the Rx load result arrives.
            AdsLoader(luckyBoxFeedConfig.unitId).load(adRequestConfig, requestTarget).await()
        } catch (e: Exception) {
            BuzzLog.e("LuckyBoxHorizontalFeedFragmentViewModel", "Failed to load ads", e)
            emptyList()
        }
        return adList.map { FeedListItem.getFeedListItemFromAd(luckyBoxFeedConfig.unitId, it) }
    }

    fun onViewCreated() {
        // Feeds load one after another, and the whole list is emitted once, after the last one
        // finishes; until then the flow holds the empty initial list.
        viewModelScope.launch(ioDispatcher) {
            mutableLuckyBoxHorizontalFeedItemList.emit(
                horizontalFeeds.mapIndexed { idx, horizontalFeed ->
                    Item(
                        title = horizontalFeed.feedTitle,
                        itemList = loadFeedItems(
                            index = idx,
                            refresh = true
                        ),
                        isLoading = false
                    )
                }
            )
        }
    }

    suspend fun tryAutoLoading(filterIndex: Int) {
        // Does nothing unless the feed at filterIndex exists and has autoLoading set to true; for
        // example, index 5 with three feeds returns here.
        if (horizontalFeeds.getOrNull(filterIndex)?.autoLoading != true) return

        luckyBoxHorizontalFeedItemList.value.getOrNull(filterIndex)?.isLoading = true
        // Works on a copy of the row's items, or on an empty list when that row is not there yet.
        val currentItemList: MutableList<FeedListItem> = (luckyBoxHorizontalFeedItemList.value.getOrNull(filterIndex)?.itemList?.toMutableList() ?: mutableListOf())

        currentItemList.addAll(loadFeedItems(filterIndex, false))

        // A new list holding a copied row is assigned so the StateFlow sees a changed value; if
        // the load added nothing, the new list equals the old one and no emission happens.
        mutableLuckyBoxHorizontalFeedItemList.value =
            luckyBoxHorizontalFeedItemList.value.toMutableList().also {
                it[filterIndex] = it[filterIndex].copy(
                    itemList = currentItemList
                )
            }
        // Clears the flag on the new row instance that is now stored in the flow.
        luckyBoxHorizontalFeedItemList.value.getOrNull(filterIndex)?.isLoading = false
    }

    companion object
}
