/*
 * Base feed adapter for NativeArticle items. It holds the article list, and the item count is the
 * list size. On each bind, the position overload looks up the article and calls the per-article
 * overload, which pushes the BI session provider and launcher into the NativeArticleView. The
 * adapter then registers itself as that view's event listener. Subclasses create the views, add
 * their own binding in the per-article overload, and may extend the impression and click hooks.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.article

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView

@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
abstract class ArticlesAdapter : RecyclerView.Adapter<ArticlesAdapter.ArticleViewHolder>(),
    NativeArticleView.OnNativeArticleEventListener {
    /**
     * The non-null assertion throws at construction when given a null view.
     */
    class ArticleViewHolder(feedAdView: NativeArticleView?) : RecyclerView.ViewHolder(feedAdView!!)

    private var articles: List<NativeArticle> = ArrayList()
    private var launcher: Launcher? = null
    var biSessionProvider: BiSessionProvider? = null

    /**
     * Replaces the list reference and refreshes the whole list; no per-item diff is computed.
     */
    fun setArticles(articles: List<NativeArticle>) {
        this.articles = articles
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    /**
     * Overrides must call super, or the view misses its session provider and launcher.
     */
    @CallSuper
    open fun onBindViewHolder(holder: ArticleViewHolder, nativeArticle: NativeArticle) {
        (holder.itemView as NativeArticleView).setBiSessionProvider(biSessionProvider)
        (holder.itemView as NativeArticleView).setLauncher(launcher)
    }

    /**
     * The subclass overload runs before the listener is added. The item view must be a
     * NativeArticleView, or the cast throws.
     */
    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        onBindViewHolder(holder, articles[position])
        (holder.itemView as NativeArticleView).addOnNativeArticleEventListener(this)
    }

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    @CallSuper
    override fun onImpressed(view: NativeArticleView, article: NativeArticle) {
    }

    @CallSuper
    override fun onClicked(view: NativeArticleView, article: NativeArticle) {
    }
}
