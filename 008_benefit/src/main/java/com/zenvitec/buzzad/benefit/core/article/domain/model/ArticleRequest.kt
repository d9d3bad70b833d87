/*
 * Inputs for one article fetch; buildParams sends size as a string and joins the categories with
 * commas, leaving out null or empty lists.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model

import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.models.UserProfile

data class ArticleRequest(
        val unitId: String,
        val size: Int,
        val anonymous: Boolean,
        val userProfile: UserProfile?,
        val queryKey: String?,
        val articleCategories: List<ArticleCategory>?
)
