/*
 * Fills an article row's title and description text from the article inside the list item; no
 * state is kept, so unbind has nothing to release.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemArticleBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

internal class ArticleViewHolder(
    private val binding: ZenvitecFeedFragmentBenefitHubItemArticleBinding,
    private val viewModel: BenefitHubFragmentViewModel
) : BenefitHubListViewHolder(binding.root) {

    override fun bind(item: FeedListItem, position: Int) {
        // Any item other than an Article makes this cast throw ClassCastException, so the adapter
        // must route only Article items here.
        item as FeedListItem.Article
        binding.adTitleText.text = item.nativeArticle.article.title
        binding.adDescriptionText.text = item.nativeArticle.article.description
    }

    override fun unbind() {
    }
}
