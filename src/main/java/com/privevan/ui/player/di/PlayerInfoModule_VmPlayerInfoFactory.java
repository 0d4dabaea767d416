/*
 * Creates a PlayerInfoViewModel by calling the module's vmPlayerInfo with a FragmentActivity, a
 * NetworkStatus and a UserRepository pulled from their providers. Each get() fetches all three
 * anew and calls the module again. DaggerPlayerInfoComponent wraps this factory in DoubleCheck so
 * that this happens once per component. The static create and vmPlayerInfo let callers build the
 * factory or the view model without the constructor or the providers.
 */
package com.privevan.ui.player.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.player.PlayerInfoViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerInfoModule_VmPlayerInfoFactory implements Factory<PlayerInfoViewModel> {
  private final PlayerInfoModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PlayerInfoModule_VmPlayerInfoFactory(PlayerInfoModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PlayerInfoViewModel get() {
    // Providers are read left to right: activity, then network status, then user repository. An
    // exception from an earlier one stops the later ones from being asked.
    return vmPlayerInfo(module, activityProvider.get(), networkStatusProvider.get(), userRepositoryProvider.get());
  }

  public static PlayerInfoModule_VmPlayerInfoFactory create(PlayerInfoModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PlayerInfoModule_VmPlayerInfoFactory(module, activityProvider, networkStatusProvider, userRepositoryProvider);
  }

  public static PlayerInfoViewModel vmPlayerInfo(PlayerInfoModule instance,
      FragmentActivity activity, NetworkStatus networkStatus, UserRepository userRepository) {
    // A null result from the module's vmPlayerInfo is turned into a NullPointerException rather
    // than returned.
    return Preconditions.checkNotNullFromProvides(instance.vmPlayerInfo(activity, networkStatus, userRepository));
  }
}
