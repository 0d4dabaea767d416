/*
 * Produces EmailViewModel instances by delegating to the profile module's vmEmail method. get()
 * draws the Fragment, NetworkStatus and UserRepository from the supplied providers and passes them
 * to the module. The static create wraps the constructor, and the static vmEmail lets code that
 * already holds the dependencies call the module directly. Nothing is cached here, so reuse
 * depends on the caller, which in the component is a DoubleCheck wrapper.
 */
package com.privevan.ui.profile.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.profile.email.EmailViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentsModule_VmEmailFactory implements Factory<EmailViewModel> {
  private final ProfileFragmentsModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProfileFragmentsModule_VmEmailFactory(ProfileFragmentsModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EmailViewModel get() {
    // Each dependency is resolved on every call, in the order of the module method's parameters.
    return vmEmail(module, fragmentProvider.get(), networkStatusProvider.get(), userRepositoryProvider.get());
  }

  public static ProfileFragmentsModule_VmEmailFactory create(ProfileFragmentsModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProfileFragmentsModule_VmEmailFactory(module, fragmentProvider, networkStatusProvider, userRepositoryProvider);
  }

  public static EmailViewModel vmEmail(ProfileFragmentsModule instance, Fragment fragment,
      NetworkStatus networkStatus, UserRepository userRepository) {
    // A null result from the module throws NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.vmEmail(fragment, networkStatus, userRepository));
  }
}
