package com.zenvitec.lib.session.data.source;

import com.zenvitec.lib.apiclient.feature.session.SessionRequest;
import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.paramsbuilder.ParamsBuilder;
import com.zenvitec.lib.session.data.mapper.SessionMapper;
import com.zenvitec.lib.session.data.mapper.SessionRequestMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/** A stand-in for the maker's session library (com.zenvitec.lib.session): a Dagger factory. */
public final class SessionRemoteDataSource_Factory implements Factory<SessionRemoteDataSource> {
  private final Provider<SessionServiceApi> apiProvider;

  private final Provider<SessionMapper> sessionMapperProvider;

  private final Provider<SessionRequestMapper> requestMapperProvider;

  private final Provider<ParamsBuilder<SessionRequest>> paramsBuilderProvider;

  public SessionRemoteDataSource_Factory(Provider<SessionServiceApi> apiProvider, Provider<SessionMapper> sessionMapperProvider, Provider<SessionRequestMapper> requestMapperProvider, Provider<ParamsBuilder<SessionRequest>> paramsBuilderProvider) {
    this.apiProvider = apiProvider;
    this.sessionMapperProvider = sessionMapperProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.paramsBuilderProvider = paramsBuilderProvider;
  }

  @Override
  public SessionRemoteDataSource get() {
    return newInstance(apiProvider.get(), sessionMapperProvider.get(), requestMapperProvider.get(), paramsBuilderProvider.get());
  }

  public static SessionRemoteDataSource_Factory create(Provider<SessionServiceApi> apiProvider, Provider<SessionMapper> sessionMapperProvider, Provider<SessionRequestMapper> requestMapperProvider, Provider<ParamsBuilder<SessionRequest>> paramsBuilderProvider) {
    return new SessionRemoteDataSource_Factory(apiProvider, sessionMapperProvider, requestMapperProvider, paramsBuilderProvider);
  }

  public static SessionRemoteDataSource newInstance(SessionServiceApi api, SessionMapper sessionMapper, SessionRequestMapper requestMapper, ParamsBuilder<SessionRequest> paramsBuilder) {
    return new SessionRemoteDataSource(api, sessionMapper, requestMapper, paramsBuilder);
  }
}
