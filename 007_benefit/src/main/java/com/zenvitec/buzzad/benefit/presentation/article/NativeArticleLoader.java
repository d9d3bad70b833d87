/*
 * Turns ArticlesLoader results into NativeArticle wrappers tagged with this loader's unit id,
 * delivered either through a callback listener or as an RxJava Single. The callback path reports
 * an empty result as an EMPTY_RESPONSE error, while the Single path emits an empty list as a
 * normal success.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;
import com.zenvitec.buzzad.benefit.core.models.Article;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NativeArticleLoader {
    private final ArticlesLoader articlesLoader;
    private final String unitId;

    /**
     * Builds its own ArticlesLoader for the same unit id.
     */
    public NativeArticleLoader(String unitId) {
        this(unitId, new ArticlesLoader(unitId));
    }

    public NativeArticleLoader(String unitId, ArticlesLoader articlesLoader) {
        this.unitId = unitId;
        this.articlesLoader = articlesLoader;
    }

    /**
     * No category filter and no refresh.
     */
    public void loadArticles(@NonNull final OnArticlesLoadedListener listener, final int count) {
        loadArticles(listener, count, null, false);
    }

    public void loadArticles(@NonNull final OnArticlesLoadedListener listener, final int count, @Nullable final ArticleCategory[] articleCategories, final boolean refresh) {
        // The underlying loader takes categories, count, refresh in that order, unlike this
        // method's parameters.
        this.articlesLoader.load(new ArticlesLoader.OnArticlesLoadedListener() {
            public void onArticlesLoaded(@NonNull Collection<Article> articles) {
                ArrayList<NativeArticle> nativeArticles = new ArrayList<>();
                for (Article article : articles) {
                    nativeArticles.add(new NativeArticle(article, NativeArticleLoader.this.unitId));
                }

                // Conversion runs before this check, but for an empty input the converted list is
                // empty too and is never delivered.
                if (articles.isEmpty()) {
                    listener.onLoadError(new AdError(AdError.AdErrorType.EMPTY_RESPONSE));
                } else {
                    listener.onArticlesLoaded(nativeArticles);
                }

            }

            // Loader errors go to the listener unchanged.
            public void onError(@NonNull AdError error) {
                listener.onLoadError(error);
            }
        }, articleCategories, count, refresh);
    }

    /**
     * Errors from the underlying Single pass through untouched; an empty list is emitted as
     * success, unlike the callback overload.
     */
    public Single<List<NativeArticle>> loadArticles(int count, @Nullable ArticleCategory[] articleCategories, boolean refresh) {
        return articlesLoader.load(articleCategories, count, refresh).flatMap(articles -> {
            ArrayList<NativeArticle> nativeArticles = new ArrayList<>();
            for (Article article : articles) {
                nativeArticles.add(new NativeArticle(article, unitId));
            }
            return Single.just(nativeArticles);
        });
    }

    public interface OnArticlesLoadedListener {
        void onArticlesLoaded(@NonNull Collection<NativeArticle> nativeArticles);

        void onLoadError(@NonNull AdError error);
    }
}
