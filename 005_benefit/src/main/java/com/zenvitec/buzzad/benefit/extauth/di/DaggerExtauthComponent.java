/*
 * Wires the external-auth feature for one Context: Factory.create builds the component, and the
 * inject methods fill an ExternalAuthViewManager with seven use cases and an ExternalAuthFragment
 * with a ViewModelFactory. Two routes build objects. The view manager gets objects from private
 * methods that call constructors and ExtauthModule factory methods directly, so each call rebuilds
 * its chain down to a DataStore. The fragment's ViewModelFactory maps ExternalAuthViewModel to a
 * Provider chain that initialize assembles once in the constructor; that chain is only a recipe,
 * and its objects are built when the view model provider is asked.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.extauth.bi.ExtauthEventTracker_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountAuthorizationStateRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl;
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountAuthorizationStateRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountRemoteDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource_Factory;
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountAuthorizationStateUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthAccountUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthProvidersUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.GetExternalAuthViewClosedObservableUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthAccountIdUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SaveExternalAuthCurrentProviderUseCase_Factory;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase;
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.SetExternalAuthViewClosedUsecase_Factory;
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager;
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager_MembersInjector;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment_MembersInjector;
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel;
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel_Factory;
import com.zenvitec.dagger.base.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Instances come only from factory().create, because the constructor is private.
 */
public final class DaggerExtauthComponent implements ExtauthComponent {
  /**
   * Kept for the direct route: dataStore() hands it to the module on every call, while the
   * Provider route reads the same Context through contextProvider.
   */
  private final Context context;

  /**
   * Of these provider fields, only viewModelProvider is read after initialize; the others exist so
   * that later providers in initialize can be built on top of them.
   */
  private Provider<Context> contextProvider;

  private Provider<DataStore> dataStoreProvider;

  private Provider<ExternalAuthSessionLocalDatasource> sessionLocalDatasourceProvider;

  private Provider<ExternalAuthSessionRepositoryImpl> sessionRepositoryProvider;

  private Provider<ResetExternalAuthSessionUseCase> resetSessionUseCaseProvider;

  private Provider<ExternalAuthAccountIdLocalDatasource> accountIdLocalDatasourceProvider;

  private Provider<ExternalAuthAccountIdRepositoryImpl> accountIdRepositoryProvider;

  private Provider<SaveExternalAuthAccountIdUseCase> saveAccountIdUseCaseProvider;

  private Provider<CacheExternalAuthSessionUseCase> cacheSessionUseCaseProvider;

  private Provider<LoadExternalAuthSessionUseCase> loadSessionUseCaseProvider;

  /**
   * Shared by accountRemoteDatasourceProvider and providerRemoteDatasourceProvider; its get
   * resolves the reset, cache and load session use case providers to build an api.
   */
  private Provider<ExternalAuthServiceApi> serviceApiProvider;

  private Provider<ExternalAuthAccountRemoteDatasource> accountRemoteDatasourceProvider;

  private Provider<ExternalAuthAccountRepositoryImpl> accountRepositoryProvider;

  private Provider<GetExternalAuthAccountUseCase> getAccountUseCaseProvider;

  private Provider<ExternalAuthProviderRemoteDatasource> providerRemoteDatasourceProvider;

  private Provider<ExternalAuthProviderLocalDatasource> providerLocalDatasourceProvider;

  private Provider<ExternalAuthProviderRepositoryImpl> providerRepositoryProvider;

  private Provider<GetExternalAuthProvidersUseCase> getProvidersUseCaseProvider;

  private Provider<SaveExternalAuthCurrentProviderUseCase> saveCurrentProviderUseCaseProvider;

  private Provider<SetExternalAuthViewClosedUsecase> setViewClosedUseCaseProvider;

  /**
   * Registered in the ViewModelFactory map, backed by ExternalAuthViewModel_Factory over the eight
   * providers given to it in initialize.
   */
  private Provider<ExternalAuthViewModel> viewModelProvider;

  private DaggerExtauthComponent(Context contextParam) {
    this.context = contextParam;
    // initialize must run here, before the component is handed out, because inject and the
    // ViewModelFactory read viewModelProvider, which stays null until initialize assigns it.
    initialize(contextParam);
  }

  /**
   * Returns a new Factory each time; it holds no state, so any instance works, and each create
   * call yields a separate component with its own provider graph.
   */
  public static ExtauthComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Asks the module again on every call, so the direct route makes many such calls per injection;
   * whether they return one shared DataStore depends on ExtauthModule.
   */
  private DataStore dataStore() {
    return ExtauthModule_ProvideExternalAuthDataStoreFactory.provideExternalAuthDataStore(context);
  }

  private ExternalAuthAccountIdLocalDatasource externalAuthAccountIdLocalDatasource() {
    return new ExternalAuthAccountIdLocalDatasource(dataStore());
  }

  /**
   * Builds a new repository and local datasource per call, so the load and reset account id use
   * cases hold separate repository objects.
   */
  private ExternalAuthAccountIdRepositoryImpl externalAuthAccountIdRepositoryImpl() {
    return new ExternalAuthAccountIdRepositoryImpl(externalAuthAccountIdLocalDatasource());
  }

  private LoadExternalAuthAccountIdUseCase loadExternalAuthAccountIdUseCase() {
    return new LoadExternalAuthAccountIdUseCase(externalAuthAccountIdRepositoryImpl());
  }

  private ExternalAuthSessionLocalDatasource externalAuthSessionLocalDatasource() {
    return new ExternalAuthSessionLocalDatasource(dataStore());
  }

  /**
   * Each call builds its own repository and local datasource, so the reset, cache and load use
   * cases handed to one api hold three distinct session repository objects.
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

  private ExternalAuthServiceApi externalAuthServiceApi() {
    // Builds three new session use cases per call, in the order reset, cache, load, matching the
    // module's parameter order; nothing here remembers an earlier api.
    return ExtauthModule_ProvideExternalAuthServiceApiFactory.provideExternalAuthServiceApi(resetExternalAuthSessionUseCase(), cacheExternalAuthSessionUseCase(), loadExternalAuthSessionUseCase());
  }

  private ExternalAuthProviderRemoteDatasource externalAuthProviderRemoteDatasource() {
    return new ExternalAuthProviderRemoteDatasource(externalAuthServiceApi());
  }

  private ExternalAuthProviderLocalDatasource externalAuthProviderLocalDatasource() {
    return new ExternalAuthProviderLocalDatasource(dataStore());
  }

  private ExternalAuthProviderRepositoryImpl externalAuthProviderRepositoryImpl() {
    // The remote datasource is built first, so one provider repository costs one api module call
    // (three session use cases) plus one DataStore call for the local side.
    return new ExternalAuthProviderRepositoryImpl(externalAuthProviderRemoteDatasource(), externalAuthProviderLocalDatasource());
  }

  private LoadExternalAuthCurrentProviderUseCase loadExternalAuthCurrentProviderUseCase() {
    return new LoadExternalAuthCurrentProviderUseCase(externalAuthProviderRepositoryImpl());
  }

  private ExternalAuthAccountAuthorizationStateRemoteDatasource externalAuthAccountAuthorizationStateRemoteDatasource(
      ) {
    // externalAuthServiceApi() runs again here rather than reusing the api inside the provider
    // repository.
    return new ExternalAuthAccountAuthorizationStateRemoteDatasource(externalAuthServiceApi());
  }

  private ExternalAuthAccountAuthorizationStateRepositoryImpl externalAuthAccountAuthorizationStateRepositoryImpl(
      ) {
    return new ExternalAuthAccountAuthorizationStateRepositoryImpl(externalAuthAccountAuthorizationStateRemoteDatasource());
  }

  private GetExternalAuthAccountAuthorizationStateUseCase externalAuthAccountAuthorizationStateUseCase(
      ) {
    return new GetExternalAuthAccountAuthorizationStateUseCase(externalAuthAccountAuthorizationStateRepositoryImpl());
  }

  private ResetExternalAuthAccountIdUseCase resetExternalAuthAccountIdUseCase() {
    return new ResetExternalAuthAccountIdUseCase(externalAuthAccountIdRepositoryImpl());
  }

  private ResetExternalAuthCurrentProviderUseCase resetExternalAuthCurrentProviderUseCase() {
    // Builds a second provider repository, independent of the one inside
    // loadExternalAuthCurrentProviderUseCase, so the view manager's load and reset use cases for
    // the current provider do not share a repository object.
    return new ResetExternalAuthCurrentProviderUseCase(externalAuthProviderRepositoryImpl());
  }

  private GetExternalAuthViewClosedObservableUseCase getExternalAuthViewClosedObservableUseCase(
      ) {
    // Takes the bus straight from the module with no inputs; setViewClosedUseCaseProvider reads
    // its bus through ExtauthModule_ProvideRxBusFactory, so the two sides meet only if the module
    // returns the same bus.
    return new GetExternalAuthViewClosedObservableUseCase(ExtauthModule_ProvideRxBusFactory.provideRxBus());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Holds one entry; the raw Provider cast lets Provider<ExternalAuthViewModel> sit where
    // Provider<ViewModel> is required, since Java generics are invariant. It reads
    // viewModelProvider, so it must not be called before initialize.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ExternalAuthViewModel.class, (Provider) viewModelProvider);
  }

  private ViewModelFactory viewModelFactory() {
    // A new ViewModelFactory and map per call, so each fragment injection gets its own factory
    // backed by the same viewModelProvider.
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * The unchecked warning comes from the double casts through raw Provider that turn a Provider of
   * an implementation into a Provider of its interface.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    // Assignments run in dependency order because each create call stores the provider reference
    // it receives; moving one above a field it reads would pass null and fail only when get runs.
    // InstanceFactory wraps the Context so module factories can take it as a Provider.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.dataStoreProvider = ExtauthModule_ProvideExternalAuthDataStoreFactory.create(contextProvider);
    this.sessionLocalDatasourceProvider = ExternalAuthSessionLocalDatasource_Factory.create(dataStoreProvider);
    // The session repository wants a Provider of the ExternalAuthSessionDatasource interface; the
    // raw cast passes the local datasource provider as that type.
    this.sessionRepositoryProvider = ExternalAuthSessionRepositoryImpl_Factory.create((Provider<ExternalAuthSessionDatasource>) (Provider) sessionLocalDatasourceProvider);
    // sessionRepositoryProvider feeds three use case providers (reset here, cache and load below),
    // and nothing in this method adds caching between them.
    this.resetSessionUseCaseProvider = ResetExternalAuthSessionUseCase_Factory.create((Provider<ExternalAuthSessionRepository>) (Provider) sessionRepositoryProvider);
    this.accountIdLocalDatasourceProvider = ExternalAuthAccountIdLocalDatasource_Factory.create(dataStoreProvider);
    this.accountIdRepositoryProvider = ExternalAuthAccountIdRepositoryImpl_Factory.create((Provider<ExternalAuthAccountIdDatasource>) (Provider) accountIdLocalDatasourceProvider);
    this.saveAccountIdUseCaseProvider = SaveExternalAuthAccountIdUseCase_Factory.create((Provider<ExternalAuthAccountIdRepository>) (Provider) accountIdRepositoryProvider);
    this.cacheSessionUseCaseProvider = CacheExternalAuthSessionUseCase_Factory.create((Provider<ExternalAuthSessionRepository>) (Provider) sessionRepositoryProvider);
    this.loadSessionUseCaseProvider = LoadExternalAuthSessionUseCase_Factory.create((Provider<ExternalAuthSessionRepository>) (Provider) sessionRepositoryProvider);
    // Must follow the three session use case providers it takes, in reset, cache, load order; its
    // get resolves all three on every call.
    this.serviceApiProvider = ExtauthModule_ProvideExternalAuthServiceApiFactory.create(resetSessionUseCaseProvider, cacheSessionUseCaseProvider, loadSessionUseCaseProvider);
    this.accountRemoteDatasourceProvider = ExternalAuthAccountRemoteDatasource_Factory.create(serviceApiProvider);
    this.accountRepositoryProvider = ExternalAuthAccountRepositoryImpl_Factory.create((Provider<ExternalAuthAccountDatasource>) (Provider) accountRemoteDatasourceProvider);
    this.getAccountUseCaseProvider = GetExternalAuthAccountUseCase_Factory.create((Provider<ExternalAuthAccountRepository>) (Provider) accountRepositoryProvider);
    this.providerRemoteDatasourceProvider = ExternalAuthProviderRemoteDatasource_Factory.create(serviceApiProvider);
    this.providerLocalDatasourceProvider = ExternalAuthProviderLocalDatasource_Factory.create(dataStoreProvider);
    // Remote then local, the same argument order as the direct
    // externalAuthProviderRepositoryImpl(); both are cast to the ExternalAuthProviderDatasource
    // interface, so a swap would compile and go unnoticed.
    this.providerRepositoryProvider = ExternalAuthProviderRepositoryImpl_Factory.create((Provider<ExternalAuthProviderDatasource>) (Provider) providerRemoteDatasourceProvider, (Provider<ExternalAuthProviderDatasource>) (Provider) providerLocalDatasourceProvider);
    this.getProvidersUseCaseProvider = GetExternalAuthProvidersUseCase_Factory.create((Provider<ExternalAuthProviderRepository>) (Provider) providerRepositoryProvider);
    this.saveCurrentProviderUseCaseProvider = SaveExternalAuthCurrentProviderUseCase_Factory.create((Provider<ExternalAuthProviderRepository>) (Provider) providerRepositoryProvider);
    // The RxBus factory takes no dependencies, so it is created inline without a field.
    this.setViewClosedUseCaseProvider = SetExternalAuthViewClosedUsecase_Factory.create(ExtauthModule_ProvideRxBusFactory.create());
    // Built last because it reads six of the use case providers above; the event tracker and
    // set-point-info providers need no inputs and are created inline.
    this.viewModelProvider = ExternalAuthViewModel_Factory.create(resetSessionUseCaseProvider, saveAccountIdUseCaseProvider, getAccountUseCaseProvider, getProvidersUseCaseProvider, saveCurrentProviderUseCaseProvider, setViewClosedUseCaseProvider, ExtauthEventTracker_Factory.create(), ExtauthModule_ProvideSetPointInfoUseCaseFactory.create());
  }

  @Override
  public void inject(ExternalAuthViewManager externalAuthViewManager) {
    // Each call runs the full direct route again, building new use case objects for that instance.
    injectExternalAuthViewManager(externalAuthViewManager);
  }

  @Override
  public void inject(ExternalAuthFragment externalAuthFragment) {
    injectExternalAuthFragment(externalAuthFragment);
  }

  private ExternalAuthViewManager injectExternalAuthViewManager(
      ExternalAuthViewManager instance) {
    // Seven setters, each fed a freshly built use case; together they make fourteen DataStore
    // module calls and three api module calls (current provider load, authorization state, current
    // provider reset).
    ExternalAuthViewManager_MembersInjector.injectLoadExternalAuthAccountIdUseCase(instance, loadExternalAuthAccountIdUseCase());
    ExternalAuthViewManager_MembersInjector.injectLoadExternalAuthCurrentProviderUseCase(instance, loadExternalAuthCurrentProviderUseCase());
    ExternalAuthViewManager_MembersInjector.injectGetExternalAuthAccountAuthorizationStateUseCase(instance, externalAuthAccountAuthorizationStateUseCase());
    ExternalAuthViewManager_MembersInjector.injectProvideResetExternalAuthSessionUsecase(instance, resetExternalAuthSessionUseCase());
    ExternalAuthViewManager_MembersInjector.injectResetExternalAuthAccountIdUseCase(instance, resetExternalAuthAccountIdUseCase());
    ExternalAuthViewManager_MembersInjector.injectResetExternalAuthCurrentProviderUseCase(instance, resetExternalAuthCurrentProviderUseCase());
    ExternalAuthViewManager_MembersInjector.injectGetExternalAuthViewClosedObservableUseCase(instance, getExternalAuthViewClosedObservableUseCase());
    // Returns the same instance; inject ignores the result.
    return instance;
  }

  private ExternalAuthFragment injectExternalAuthFragment(ExternalAuthFragment instance) {
    // The fragment gets only a ViewModelFactory, built fresh for this call.
    ExternalAuthFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Stateless builder behind factory() and the only path to the private constructor.
   */
  private static final class Factory implements ExtauthComponent.Factory {
    @Override
    public ExtauthComponent create(Context context) {
      // Rejects a null Context with a NullPointerException before any component or provider is
      // built.
      Preconditions.checkNotNull(context);
      return new DaggerExtauthComponent(context);
    }
  }
}
