/*
 * ArticleRepository that hands every fetch to its injected ArticleDataSource, with no caching or
 * mapping.
 */
package com.zenvitec.buzzad.benefit.core.article.data.repository

import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleDataSource
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import javax.inject.Inject

class ArticleRepositoryImpl @Inject constructor(
    private val articleDataSource: ArticleDataSource,
) : ArticleRepository {
    /**
     * The data source's Single, errors included, reaches the caller unchanged.
     */
    override fun fetchArticles(articleRequest: ArticleRequest) = articleDataSource.fetchArticles(articleRequest)
}
