/*
 * Fetches articles for a request through ArticleRepository and returns its Single unchanged.
 * Repository and data source pass the request straight down, so nothing in between changes it.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.usecase

import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import io.reactivex.Single
import javax.inject.Inject

class FetchArticleUseCase @Inject constructor(private val articleRepository: ArticleRepository) {
    fun fetch(articleRequest: ArticleRequest): Single<ArticleResult> = articleRepository.fetchArticles(articleRequest)
}
