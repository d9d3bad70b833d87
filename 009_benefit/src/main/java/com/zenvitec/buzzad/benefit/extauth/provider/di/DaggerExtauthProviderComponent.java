/*
 * Builds the object graph for the external-auth provider managers and injects it into
 * ExternalAuthProviderManager and ExternalAuthProviderTickerManager instances. A component is made
 * only through factory().create(context), and the Android Context is the only state it keeps. Each
 * private method constructs a fresh object on every call and feeds it to the next layer, from data
 * source to repository to use case. Nothing is cached, so each inject call assembles a new chain
 * down to the DataStore obtained from the context.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAdClickCountRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAdClickCountLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi;
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthModule_ProvideExternalAuthDataStoreFactory;
import com.zenvitec.buzzad.benefit.extauth.di.ExtauthModule_ProvideExternalAuthServiceApiFactory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.IncrementExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAdClickCountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager_MembersInjector;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager;
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManager_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerExtauthProviderComponent implements ExtauthProviderComponent {
  /**
   * The only input the graph needs; every DataStore lookup is derived from it.
   */
  private final Context context;

  /**
   * Private so that instances come only from the Factory, which rejects a null context.
   */
  private DaggerExtauthProviderComponent(Context contextParam) {
    this.context = contextParam;
  }

  public static ExtauthProviderComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Asks the module for a DataStore on every call; whether repeated calls share one store is
   * decided by that module, not here.
   */
  private DataStore dataStore() {
    return ExtauthModule_ProvideExternalAuthDataStoreFactory.provideExternalAuthDataStore(context);
  }

  private ExternalAuthSessionLocalDatasource externalAuthSessionLocalDatasource() {
    return new ExternalAuthSessionLocalDatasource(dataStore());
  }

  /**
   * Called three times while building one service API, so each API gets three separate session
   * repositories and three local data sources.
   */
  private ExternalAuthSessionRepositoryImpl externalAuthSessionRepositoryImpl() {
    return new ExternalAuthSessionRepositoryImpl(externalAuthSessionLocalDatasource());
  }

  private ResetExternalAuthSessionUseCase resetExternalAuthSessionUseCase() {
    return new ResetExternalAuthSessionUseCase(externalAuthSessionRepositoryImpl());
  }

  private CacheExternalAuthSessionUseCase cacheExternalAuthSessionUseCase() {
    return new CacheExternalAuthSessionUseCase(externalAuthSessionRepositoryImpl());
  }

  private LoadExternalAuthSessionUseCase loadExternalAuthSessionUseCase() {
    return new LoadExternalAuthSessionUseCase(externalAuthSessionRepositoryImpl());
  }

  /**
   * The API receives reset, cache and load session use cases, each wrapping its own session
   * repository.
   */
  private ExternalAuthServiceApi externalAuthServiceApi() {
    return ExtauthModule_ProvideExternalAuthServiceApiFactory.provideExternalAuthServiceApi(resetExternalAuthSessionUseCase(), cacheExternalAuthSessionUseCase(), loadExternalAuthSessionUseCase());
  }

  private ExternalAuthProviderRemoteDatasource externalAuthProviderRemoteDatasource() {
    return new ExternalAuthProviderRemoteDatasource(externalAuthServiceApi());
  }

  private ExternalAuthProviderLocalDatasource externalAuthProviderLocalDatasource() {
    return new ExternalAuthProviderLocalDatasource(dataStore());
  }

  /**
   * Combines the remote source, which depends on the service API, with a local source. One call
   * here therefore reaches dataStore() four times: three times through the session chain and once
   * for the provider local source.
   */
  private ExternalAuthProviderRepositoryImpl externalAuthProviderRepositoryImpl() {
    return new ExternalAuthProviderRepositoryImpl(externalAuthProviderRemoteDatasource(), externalAuthProviderLocalDatasource());
  }

  private LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase() {
    return new LoadExternalAuthCurrentProviderUseCase(externalAuthProviderRepositoryImpl());
  }

  private ExternalAuthAccountIdLocalDatasource externalAuthAccountIdLocalDatasource() {
    return new ExternalAuthAccountIdLocalDatasource(dataStore());
  }

  private ExternalAuthAccountIdRepositoryImpl externalAuthAccountIdRepositoryImpl() {
    return new ExternalAuthAccountIdRepositoryImpl(externalAuthAccountIdLocalDatasource());
  }

  private LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase() {
    return new LoadExternalAuthAccountIdUseCase(externalAuthAccountIdRepositoryImpl());
  }

  private ExternalAuthAdClickCountLocalDatasource externalAuthAdClickCountLocalDatasource() {
    return new ExternalAuthAdClickCountLocalDatasource(dataStore());
  }

  private ExternalAuthAdClickCountRepositoryImpl externalAuthAdClickCountRepositoryImpl() {
    return new ExternalAuthAdClickCountRepositoryImpl(externalAuthAdClickCountLocalDatasource());
  }

  /**
   * The increment and load click-count use cases each build their own repository and local data
   * source. The ticker manager therefore holds two distinct repository objects that meet only in
   * whatever DataStore the module returns.
   */
  private IncrementExternalAuthAdClickCountUseCase incrementExternalAuthAdClickCountUseCase() {
    return new IncrementExternalAuthAdClickCountUseCase(externalAuthAdClickCountRepositoryImpl());
  }

  private LoadExternalAuthAdClickCountUseCase loadExternalAuthAdClickCountUseCase() {
    return new LoadExternalAuthAdClickCountUseCase(externalAuthAdClickCountRepositoryImpl());
  }

  /**
   * Both use cases are built anew here, so two managers injected by the same component do not
   * share use-case instances.
   */
  private ExternalAuthProviderManager injectExternalAuthProviderManager(
      ExternalAuthProviderManager instance) {
    ExternalAuthProviderManager_MembersInjector.injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCase());
    ExternalAuthProviderManager_MembersInjector.injectLoadExternalAuthAccountIdUseCase(instance, loadExternalAuthAccountIdUseCase());
    return instance;
  }

  private ExternalAuthProviderTickerManager injectExternalAuthProviderTickerManager(
      ExternalAuthProviderTickerManager instance) {
    // Injecting a ticker manager builds three independent chains, including the four-call chain
    // behind the current-provider use case, for six DataStore requests in all.
    ExternalAuthProviderTickerManager_MembersInjector.injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCase());
    ExternalAuthProviderTickerManager_MembersInjector.injectIncrementExternalAuthAdClickCountUseCase(instance, incrementExternalAuthAdClickCountUseCase());
    ExternalAuthProviderTickerManager_MembersInjector.injectLoadExternalAuthAdClickCountUseCase(instance, loadExternalAuthAdClickCountUseCase());
    return instance;
  }

  /**
   * The helper's return value is discarded because the argument itself is filled in place.
   */
  @Override
  public void inject(ExternalAuthProviderManager extauthProviderCommand) {
    injectExternalAuthProviderManager(extauthProviderCommand);
  }

  @Override
  public void inject(ExternalAuthProviderTickerManager extauthProviderTickerManager) {
    injectExternalAuthProviderTickerManager(extauthProviderTickerManager);
  }

  private static final class Factory implements ExtauthProviderComponent.Factory {
    @Override
    public ExtauthProviderComponent create(Context context) {
      // Fails fast on a null Context, since every DataStore in the graph is derived from it.
      Preconditions.checkNotNull(context);
      return new DaggerExtauthProviderComponent(context);
    }
  }
}
