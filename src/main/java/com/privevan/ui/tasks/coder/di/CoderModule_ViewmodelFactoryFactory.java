/*
 * Produces a CoderViewModel.Factory by handing a CoderRepository, a NetworkStatus and a Settings
 * to the module's viewmodelFactory method. get() reads the three providers in that order and
 * delegates to the static helper, which rejects a null result. In DaggerCoderComponent this class
 * sits behind DoubleCheck, so the module method runs once per component. Its factory then feeds
 * CoderModule_ViewmodelFactory, which builds the view model.
 */
package com.privevan.ui.tasks.coder.di;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.tasks.coder.CoderRepository;
import com.privevan.ui.tasks.coder.CoderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoderModule_ViewmodelFactoryFactory implements Factory<CoderViewModel.Factory> {
  private final CoderModule module;

  private final Provider<CoderRepository> repoProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<Settings> gameSettingsProvider;

  public CoderModule_ViewmodelFactoryFactory(CoderModule module, Provider<CoderRepository> repoProvider,
      Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public CoderViewModel.Factory get() {
    // Each call takes current values from the providers; in DaggerCoderComponent these ask
    // GameComponent anew each time.
    return viewmodelFactory(module, repoProvider.get(), networkStatusProvider.get(), gameSettingsProvider.get());
  }

  public static CoderModule_ViewmodelFactoryFactory create(CoderModule module,
      Provider<CoderRepository> repoProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<Settings> gameSettingsProvider) {
    return new CoderModule_ViewmodelFactoryFactory(module, repoProvider, networkStatusProvider, gameSettingsProvider);
  }

  public static CoderViewModel.Factory viewmodelFactory(CoderModule instance,
      CoderRepository repo, NetworkStatus networkStatus, Settings gameSettings) {
    return Preconditions.checkNotNullFromProvides(instance.viewmodelFactory(repo, networkStatus, gameSettings));
  }
}
