/*
 * Implementations take one unit's ads and articles and return the ordered list the feed shows; how
 * the two are interleaved is up to each implementation.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

/** Puts a unit's ads and articles into one feed list. */
interface Blender {
    fun blend(unitId: String, ads: List<Ad>, nativeArticles: List<NativeArticle>): List<FeedListItem>
}
