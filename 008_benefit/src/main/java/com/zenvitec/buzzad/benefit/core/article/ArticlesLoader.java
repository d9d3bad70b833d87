package com.zenvitec.buzzad.benefit.core.article;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest;
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult;
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.models.Article;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads articles. Calling {@link ArticlesLoader#load(OnArticlesLoadedListener, ArticleCategory[], int, boolean)} with
 * {@code isInitialRequest} set to false fetches the next set of articles.
 */
public class ArticlesLoader {
    private final String unitId;
    @Inject
    BuzzAdSessionRepository buzzAdSessionRepository;
    @Inject
    FetchArticleUseCase fetchArticleUseCase;
    @Inject
    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;
    /**
     * Paging cursor taken from the last non-empty result. It is sent only on follow-up requests,
     * and a null value from the server marks the last page.
     */
    private String queryKey;
    private final IsAnonymousUsecase isAnonymousUsecase;
    /**
     * Collects the subscriptions made by the listener-based load.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Once true, follow-up loads fail before any fetch. Only a later non-empty result changes it,
     * and an initial request is always let through.
     */
    private boolean reachedEnd = false;

    /**
     * Creates {@code ArticlesLoader} object.
     */
    public ArticlesLoader(String unitId) {
        // Reads the anonymous-use setting from the ARTICLE feature config and injects through the
        // base component, so BuzzAdBenefitBase must be set up before this constructor runs.
        this(unitId,
                BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.ARTICLE, ArticleConfig.class).isAnonymousUsecase,
                BuzzAdBenefitBase.getInstance().getBenefitBaseComponent());
    }

    public ArticlesLoader(String unitId,
                          IsAnonymousUsecase isAnonymousUsecase,
                          BuzzAdBenefitBaseComponent benefitComponent) {
        this.unitId = unitId;
        this.isAnonymousUsecase = isAnonymousUsecase;
        // Fills the @Inject fields. buildRequest() and both load() methods read them, so injection
        // has to finish in the constructor.
        benefitComponent.inject(this);
    }

    /**
     * An initial request sends a null query key, so paging restarts from the first page. A null
     * categories array stays null rather than becoming an empty list.
     */
    private ArticleRequest buildRequest(int maxAdCount,
                                        boolean isInitialRequest,
                                        @Nullable ArticleCategory[] categories) {
        return new ArticleRequest(unitId,
                maxAdCount,
                isAnonymous(),
                buzzAdSessionRepository.getUserProfile(),
                isInitialRequest ? null : queryKey,
                categories == null ? null : Arrays.asList(categories));
    }

    private Consumer<ArticleResult> createResultConsumer(@NonNull final OnArticlesLoadedListener listener) {
        return new Consumer<ArticleResult>() {
            @Override
            public void accept(ArticleResult result) throws Exception {
                // A null or empty article list becomes EMPTY_RESPONSE and leaves queryKey and
                // reachedEnd unchanged. The next page request therefore repeats the same key.
                if (result.getArticles() == null || result.getArticles().size() == 0) {
                    listener.onError(new AdError(AdError.AdErrorType.EMPTY_RESPONSE));
                } else {
                    queryKey = result.getQueryKey();
                    // A non-empty result with no query key means this was the last page.
                    reachedEnd = queryKey == null;
                    listener.onArticlesLoaded(result.getArticles());
                }
            }
        };
    }

    private Consumer<Throwable> createErrorConsumer(@NonNull final OnArticlesLoadedListener listener) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                listener.onError(new AdError(throwable));
            }
        };
    }

    /**
     * Loads the first set of articles for the given categories.
     *
     * @param listener Listener to receive callback.
     * @param categories Filtered categories, or null.
     * @param maxArticleCount Max number of articles to load.
     */
    public void load(@NonNull final OnArticlesLoadedListener listener,
                     @Nullable ArticleCategory[] categories,
                     int maxArticleCount) {
        load(listener, categories, maxArticleCount, true);
    }

    /**
     * Loads a set of articles for the given categories. Call again with {@code isInitialRequest} false for the next set.
     *
     * @param listener Listener to receive callback.
     * @param categories Filtered categories, or null.
     * @param maxArticleCount Max number of articles to load.
     * @param isInitialRequest If initialRequest is true, queryKey for other pages is not used.
     */
    public void load(@NonNull final OnArticlesLoadedListener listener,
                     @Nullable ArticleCategory[] categories,
                     int maxArticleCount,
                     boolean isInitialRequest) {
        // Past the last page, only a fresh initial request is allowed. Any other call reports a
        // plain AdError to the listener without fetching.
        if (reachedEnd && !isInitialRequest) {
            listener.onError(new AdError());
            return;
        }
        // Checked before any request is built. A restricted user receives GOOGLE_AGE_POLICY and no
        // fetch happens.
        if (this.isRestrictedByFamiliesPolicyUseCase.invoke()) {
            listener.onError(new AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY));
            return;
        }
        // No scheduler is set here, so the thread the listener is called on depends on the Single
        // returned by fetch.
        Disposable disposable = fetchArticleUseCase
                .fetch(buildRequest(maxArticleCount, isInitialRequest, categories))
                .subscribe(createResultConsumer(listener), createErrorConsumer(listener));
        disposables.add(disposable);
    }

    /**
     * Loads a set of articles for the given categories. Call again with {@code isInitialRequest} false for the next set.
     *
     * @param categories Filtered categories, or null.
     * @param maxArticleCount Max number of articles to load.
     * @param isInitialRequest If initialRequest is true, queryKey for other pages is not used.
     */
    public Single<Collection<Article>> load(@Nullable ArticleCategory[] categories,
                                            int maxArticleCount,
                                            boolean isInitialRequest) {
        // Reports the end as a failed Single. Unlike the listener version, this method does not
        // add its subscription to disposables.
        if (reachedEnd && !isInitialRequest) {
            return Single.error(new AdError("End of articles"));
        }
        if (this.isRestrictedByFamiliesPolicyUseCase.invoke()) {
            return Single.error(new AdError(AdError.AdErrorType.GOOGLE_AGE_POLICY));
        }

        // The request, including the current queryKey, is captured now, when load() is called, not
        // when the caller subscribes.
        ArticleRequest articleRequest = buildRequest(maxArticleCount, isInitialRequest, categories);
        // queryKey and reachedEnd change only after the caller subscribes and a non-empty result
        // arrives. Creating this Single alone changes no state.
        return fetchArticleUseCase.fetch(articleRequest).flatMap(result -> {
            Collection<Article> articles = result.getArticles();
            if (articles == null || articles.size() == 0) {
                return Single.error(new AdError(AdError.AdErrorType.EMPTY_RESPONSE));
            } else {
                queryKey = result.getQueryKey();
                reachedEnd = queryKey == null;
                return Single.just(articles);
            }
        });
    }

    /**
     * Visible to tests. It queries the anonymous-use policy again each time a request is built.
     */
    @VisibleForTesting
    boolean isAnonymous() {
        return isAnonymousUsecase.execute();
    }

    public interface OnArticlesLoadedListener {
        void onArticlesLoaded(@NonNull Collection<Article> articles);

        void onError(@NonNull AdError error);
    }
}
