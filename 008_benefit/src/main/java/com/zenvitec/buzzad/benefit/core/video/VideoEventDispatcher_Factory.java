/*
 * Builds VideoEventDispatcher objects for the Dagger graph from five providers: the fetch-video,
 * fetch-play-time and send-postback use cases, the event-URL use case and the reward error
 * factory. The constructor and create() only store the providers, and none of them is resolved
 * until get() runs. Each get() pulls one value from every provider and hands them to
 * newInstance(), which calls the dispatcher constructor directly. The factory therefore keeps no
 * dispatcher between calls.
 */
package com.zenvitec.buzzad.benefit.core.video;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoEventDispatcher_Factory implements Factory<VideoEventDispatcher> {
  // The five providers are held unresolved so that each get() asks them afresh; whether the same
  // use case object comes back depends on each provider's own scoping, not on this class.
  private final Provider<FetchVideoUseCase> fetchUseCaseProvider;

  private final Provider<FetchVideoPlayTimeUseCase> fetchPlayTimeUseCaseProvider;

  private final Provider<SendPostbackUseCase> sendPostbackUseCaseProvider;

  private final Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider;

  private final Provider<RewardErrorFactory> rewardErrorFactoryProvider;

  public VideoEventDispatcher_Factory(Provider<FetchVideoUseCase> fetchUseCaseProvider,
      Provider<FetchVideoPlayTimeUseCase> fetchPlayTimeUseCaseProvider,
      Provider<SendPostbackUseCase> sendPostbackUseCaseProvider,
      Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider,
      Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    this.fetchUseCaseProvider = fetchUseCaseProvider;
    this.fetchPlayTimeUseCaseProvider = fetchPlayTimeUseCaseProvider;
    this.sendPostbackUseCaseProvider = sendPostbackUseCaseProvider;
    this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
    this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
  }

  // Java evaluates the arguments left to right, so the providers are asked in the order fetch
  // video, play time, postback, event URL, reward error. The values are passed on with no null
  // checks.
  @Override
  public VideoEventDispatcher get() {
    return newInstance(fetchUseCaseProvider.get(), fetchPlayTimeUseCaseProvider.get(), sendPostbackUseCaseProvider.get(), requestEventUrlUseCaseProvider.get(), rewardErrorFactoryProvider.get());
  }

  // Equivalent to the constructor: it wraps the five providers in a new factory and resolves none
  // of them.
  public static VideoEventDispatcher_Factory create(
      Provider<FetchVideoUseCase> fetchUseCaseProvider,
      Provider<FetchVideoPlayTimeUseCase> fetchPlayTimeUseCaseProvider,
      Provider<SendPostbackUseCase> sendPostbackUseCaseProvider,
      Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider,
      Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    return new VideoEventDispatcher_Factory(fetchUseCaseProvider, fetchPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, rewardErrorFactoryProvider);
  }

  // Bypasses the providers entirely, so a caller that already holds the five dependencies can
  // build a dispatcher directly, passing them in the order the dispatcher constructor expects.
  public static VideoEventDispatcher newInstance(FetchVideoUseCase fetchUseCase,
      FetchVideoPlayTimeUseCase fetchPlayTimeUseCase, SendPostbackUseCase sendPostbackUseCase,
      RequestEventUrlUseCase requestEventUrlUseCase, RewardErrorFactory rewardErrorFactory) {
    return new VideoEventDispatcher(fetchUseCase, fetchPlayTimeUseCase, sendPostbackUseCase, requestEventUrlUseCase, rewardErrorFactory);
  }
}
