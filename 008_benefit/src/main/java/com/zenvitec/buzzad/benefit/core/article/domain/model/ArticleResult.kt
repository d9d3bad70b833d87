/*
 * Gson model of the response result, also built directly by the data source; articles and query
 * key may be null.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.model

import com.zenvitec.buzzad.benefit.core.models.Article
import com.google.gson.annotations.SerializedName

data class ArticleResult(
        @SerializedName("articles")
        val articles: Collection<Article>?,

        @SerializedName("query_key")
        val queryKey: String?
)
