/*
 * Drops every article before the first non-article item and keeps everything from there on, so
 * [Article, Article, Ad, Article] becomes [Ad, Article] and an all-article list becomes empty.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class FeedItemArticleLTrimFilter : FeedItemFilter {
    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        var isFirstArticle = false
        return list.filter {
            if (!isFirstArticle) {
                if (it !is FeedListItem.Article) {
                    isFirstArticle = true
                    true
                } else {
                    false
                }
            } else {
                true
            }
        }
    }
}
