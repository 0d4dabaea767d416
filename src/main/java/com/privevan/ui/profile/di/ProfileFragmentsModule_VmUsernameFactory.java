/*
 * Supplies UsernameViewModel instances by forwarding to the profile module's vmUsername method.
 * get() resolves the fragment, network status and user repository through its providers and passes
 * them on in that order. create wraps the constructor, and the static vmUsername calls the module
 * directly for callers holding ready dependencies. Each get() runs the module method again; the
 * component gets a single instance only because it wraps this factory in DoubleCheck.
 */
package com.privevan.ui.profile.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.profile.username.UsernameViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentsModule_VmUsernameFactory implements Factory<UsernameViewModel> {
  private final ProfileFragmentsModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProfileFragmentsModule_VmUsernameFactory(ProfileFragmentsModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UsernameViewModel get() {
    // The three providers are queried at call time, not at construction, so they may still be
    // unresolved when the factory is created.
    return vmUsername(module, fragmentProvider.get(), networkStatusProvider.get(), userRepositoryProvider.get());
  }

  public static ProfileFragmentsModule_VmUsernameFactory create(ProfileFragmentsModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProfileFragmentsModule_VmUsernameFactory(module, fragmentProvider, networkStatusProvider, userRepositoryProvider);
  }

  public static UsernameViewModel vmUsername(ProfileFragmentsModule instance, Fragment fragment,
      NetworkStatus networkStatus, UserRepository userRepository) {
    // A null from vmUsername is turned into a NullPointerException, so a null view model never
    // reaches a fragment.
    return Preconditions.checkNotNullFromProvides(instance.vmUsername(fragment, networkStatus, userRepository));
  }
}
