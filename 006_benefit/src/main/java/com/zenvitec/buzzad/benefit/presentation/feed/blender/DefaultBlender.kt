/*
 * Interleaves ads and native articles into one feed list in repeating rounds: feedAdRatio ads,
 * then feedArticleRatio articles, both read once from BenefitSettings at construction. Cursors
 * only move forward, so each input item appears once and in its original order, and the loop stops
 * when the output reaches the combined size.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class DefaultBlender(private val benefitSettings: BenefitSettings) : Blender {

    private val feedAdRatio: Int
    private val feedArticleRatio: Int

    init {
        feedAdRatio = benefitSettings.feedAdRatio
        feedArticleRatio = benefitSettings.feedArticleRatio
    }

    override fun blend(unitId: String, ads: List<Ad>, nativeArticles: List<NativeArticle>): List<FeedListItem> {
        var cursorAd = 0
        var cursorArticle = 0

        val adListSize = ads.size
        val articleListSize = nativeArticles.size
        val blendedListSize = adListSize + articleListSize

        val blendedList = arrayListOf<FeedListItem>()

        while (blendedList.size < blendedListSize) {
            // Once articles run out, or the article ratio is zero or negative, the round takes all
            // remaining ads, so rounds keep making progress.
            val adsInRound = if (cursorArticle >= articleListSize || feedArticleRatio <= 0) adListSize else feedAdRatio
            for (i in 0 until adsInRound) {
                if (cursorAd < adListSize) {
                    blendedList.add(FeedListItem.getFeedListItemFromAd(unitId, ads[cursorAd]))
                    cursorAd++
                } else {
                    break
                }
            }

            // After the last ad, the round drains all remaining articles; e.g. 5 ads, 3 articles
            // at ratio 2:1 yield A A R A A R A R.
            val articlesInRound = if (cursorAd >= adListSize) articleListSize else feedArticleRatio
            for (i in 0 until articlesInRound) {
                if (cursorArticle < articleListSize) {
                    blendedList.add(FeedListItem.Article(nativeArticles[cursorArticle]))
                    cursorArticle++
                } else {
                    break
                }
            }
        }

        return blendedList
    }

}
