/*
 * Creates a CoderViewModel through its constructor from a CoderRepository, a NetworkStatus and a
 * Settings. get() fetches each dependency from its provider and builds a new view model on every
 * call, with no caching. newInstance performs the same construction for callers that already hold
 * the three values.
 */
package com.privevan.ui.tasks.coder;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.network.NetworkStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoderViewModel_Factory implements Factory<CoderViewModel> {
  private final Provider<CoderRepository> coderRepoProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<Settings> gameSettingsProvider;

  public CoderViewModel_Factory(Provider<CoderRepository> coderRepoProvider,
      Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    this.coderRepoProvider = coderRepoProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public CoderViewModel get() {
    return newInstance(coderRepoProvider.get(), networkStatusProvider.get(), gameSettingsProvider.get());
  }

  public static CoderViewModel_Factory create(Provider<CoderRepository> coderRepoProvider,
      Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    return new CoderViewModel_Factory(coderRepoProvider, networkStatusProvider, gameSettingsProvider);
  }

  public static CoderViewModel newInstance(CoderRepository coderRepo, NetworkStatus networkStatus,
      Settings gameSettings) {
    // Arguments go in constructor order (repository, network status, settings), and unlike the
    // module-based factories no null check is applied to the result.
    return new CoderViewModel(coderRepo, networkStatus, gameSettings);
  }
}
