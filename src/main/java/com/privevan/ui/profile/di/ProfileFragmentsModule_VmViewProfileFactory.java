/*
 * Creates ProfileViewModel instances through the profile module's vmViewProfile method. This is
 * the only view model factory here that also needs the upload API. get() resolves four
 * dependencies: fragment, network status, upload API and user repository, in the same order as the
 * module method's parameters. create wraps the constructor, and the static vmViewProfile calls the
 * module directly for code that already holds all four. No result is kept between calls; the
 * component shares one instance only by wrapping this factory in DoubleCheck.
 */
package com.privevan.ui.profile.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.profile.profile.ProfileViewModel;
import com.privevan.upload.data.api.UploadApi;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentsModule_VmViewProfileFactory implements Factory<ProfileViewModel> {
  private final ProfileFragmentsModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  /**
   * Carries the upload API provider; it sits fourth in the constructor, between network status and
   * the repository, and callers must pass it in that position.
   */
  private final Provider<UploadApi> uploadsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProfileFragmentsModule_VmViewProfileFactory(ProfileFragmentsModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UploadApi> uploadsProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.uploadsProvider = uploadsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // All four dependencies are fetched on each call, so the view model reflects whatever the
    // providers supply at that moment.
    return vmViewProfile(module, fragmentProvider.get(), networkStatusProvider.get(), uploadsProvider.get(), userRepositoryProvider.get());
  }

  public static ProfileFragmentsModule_VmViewProfileFactory create(ProfileFragmentsModule module,
      Provider<Fragment> fragmentProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UploadApi> uploadsProvider, Provider<UserRepository> userRepositoryProvider) {
    return new ProfileFragmentsModule_VmViewProfileFactory(module, fragmentProvider, networkStatusProvider, uploadsProvider, userRepositoryProvider);
  }

  public static ProfileViewModel vmViewProfile(ProfileFragmentsModule instance, Fragment fragment,
      NetworkStatus networkStatus, UploadApi uploads, UserRepository userRepository) {
    // A null from the module's vmViewProfile throws NullPointerException here instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.vmViewProfile(fragment, networkStatus, uploads, userRepository));
  }
}
