/*
 * Supplies an ExpertViewModel.Factory by pulling a repository and a network status from their
 * providers at get time and handing them to ExpertModule.viewModelFactory. This class caches
 * nothing, so each get calls the module again. DaggerExpertComponent wraps it in DoubleCheck so
 * that the first result is reused.
 */
package com.privevan.ui.tasks.expert.di;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.tasks.expert.ExpertRepository;
import com.privevan.ui.tasks.expert.ExpertViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpertModule_ViewModelFactoryFactory implements Factory<ExpertViewModel.Factory> {
  private final ExpertModule module;

  private final Provider<ExpertRepository> expertRepoProvider;

  private final Provider<NetworkStatus> networkProvider;

  public ExpertModule_ViewModelFactoryFactory(ExpertModule module,
      Provider<ExpertRepository> expertRepoProvider,
      Provider<NetworkStatus> networkProvider) {
    this.module = module;
    this.expertRepoProvider = expertRepoProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ExpertViewModel.Factory get() {
    // Both providers are resolved in argument order, repository first, on every call. If either
    // throws, the module is never invoked.
    return viewModelFactory(module, expertRepoProvider.get(), networkProvider.get());
  }

  public static ExpertModule_ViewModelFactoryFactory create(ExpertModule module,
      Provider<ExpertRepository> expertRepoProvider, Provider<NetworkStatus> networkProvider) {
    return new ExpertModule_ViewModelFactoryFactory(module, expertRepoProvider, networkProvider);
  }

  public static ExpertViewModel.Factory viewModelFactory(ExpertModule instance,
      ExpertRepository expertRepo, NetworkStatus network) {
    // A null from the module method throws NullPointerException here rather than reaching
    // consumers of the factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(expertRepo, network));
  }
}
