/*
 * Supplies a RegistrationViewModel by calling RegistrationModule.vmRegistration with an activity,
 * a network status and a user repository, each drawn from its own provider. The static create and
 * vmRegistration let a component build this factory or call the module method directly.
 * DaggerRegistrationComponent wraps this factory in DoubleCheck, so in that component the module
 * method runs only once.
 */
package com.privevan.ui.profile.register.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.profile.register.RegistrationViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_VmRegistrationFactory implements Factory<RegistrationViewModel> {
  private final RegistrationModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RegistrationModule_VmRegistrationFactory(RegistrationModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Nothing is cached here: every call fetches all three dependencies and asks the module again.
    return vmRegistration(module, activityProvider.get(), networkStatusProvider.get(), userRepositoryProvider.get());
  }

  public static RegistrationModule_VmRegistrationFactory create(RegistrationModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RegistrationModule_VmRegistrationFactory(module, activityProvider, networkStatusProvider, userRepositoryProvider);
  }

  public static RegistrationViewModel vmRegistration(RegistrationModule instance,
      FragmentActivity activity, NetworkStatus networkStatus, UserRepository userRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null view model reaches an activity.
    return Preconditions.checkNotNullFromProvides(instance.vmRegistration(activity, networkStatus, userRepository));
  }
}
