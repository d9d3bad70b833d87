/*
 * Fills the three @Inject fields of ArticlesLoader (session repository, article fetch use case and
 * families-policy check) from providers held by the injector. injectMembers resolves each provider
 * once per call and writes each value through a static per-field method that assigns the field
 * directly. ArticlesLoader's load paths read these fields, so injection has to finish before any
 * load call. Because the assignments touch the fields directly, those fields cannot be private in
 * ArticlesLoader.
 */
package com.zenvitec.buzzad.benefit.core.article;

import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticlesLoader_MembersInjector implements MembersInjector<ArticlesLoader> {
  // The providers are stored at construction and resolved only when injectMembers runs.
  private final Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider;

  private final Provider<FetchArticleUseCase> fetchArticleUseCaseProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public ArticlesLoader_MembersInjector(
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
      Provider<FetchArticleUseCase> fetchArticleUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.buzzAdSessionRepositoryProvider = buzzAdSessionRepositoryProvider;
    this.fetchArticleUseCaseProvider = fetchArticleUseCaseProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  // Returns the injector typed as MembersInjector, with the three providers still unresolved.
  public static MembersInjector<ArticlesLoader> create(
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
      Provider<FetchArticleUseCase> fetchArticleUseCaseProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new ArticlesLoader_MembersInjector(buzzAdSessionRepositoryProvider, fetchArticleUseCaseProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  // Assigns the fields in declaration order. Before this runs on an ArticlesLoader, its use case
  // fields are null, and load would fail on them.
  @Override
  public void injectMembers(ArticlesLoader instance) {
    injectBuzzAdSessionRepository(instance, buzzAdSessionRepositoryProvider.get());
    injectFetchArticleUseCase(instance, fetchArticleUseCaseProvider.get());
    injectIsRestrictedByFamiliesPolicyUseCase(instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  // The signature string names the target field by its fully qualified path. Renaming the field in
  // ArticlesLoader means this string and the assignment below have to change with it.
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.article.ArticlesLoader.buzzAdSessionRepository")
  public static void injectBuzzAdSessionRepository(ArticlesLoader instance,
      BuzzAdSessionRepository buzzAdSessionRepository) {
    instance.buzzAdSessionRepository = buzzAdSessionRepository;
  }

  // Sets the use case that load relies on to fetch article results.
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.article.ArticlesLoader.fetchArticleUseCase")
  public static void injectFetchArticleUseCase(ArticlesLoader instance,
      FetchArticleUseCase fetchArticleUseCase) {
    instance.fetchArticleUseCase = fetchArticleUseCase;
  }

  // Sets the policy check that load consults before any request is built. When that check returns
  // true, load reports an age-policy error instead of fetching.
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.article.ArticlesLoader.isRestrictedByFamiliesPolicyUseCase")
  public static void injectIsRestrictedByFamiliesPolicyUseCase(ArticlesLoader instance,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
  }
}
