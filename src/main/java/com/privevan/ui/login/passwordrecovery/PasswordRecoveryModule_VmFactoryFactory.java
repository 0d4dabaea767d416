/*
 * Turns the recovery module's vmFactory method into a Provider of the view-model factory. get
 * pulls a user repository from its provider and passes it with the module to the static vmFactory,
 * which calls the module and throws a NullPointerException if the module returns null. The
 * view-model provider then consumes this factory.
 */
package com.privevan.ui.login.passwordrecovery;

import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordRecoveryModule_VmFactoryFactory implements Factory<PasswordRecoveryViewModel.Factory> {
  private final PasswordRecoveryModule module;

  private final Provider<UserRepository> usersProvider;

  public PasswordRecoveryModule_VmFactoryFactory(PasswordRecoveryModule module,
      Provider<UserRepository> usersProvider) {
    this.module = module;
    this.usersProvider = usersProvider;
  }

  @Override
  public PasswordRecoveryViewModel.Factory get() {
    // The repository is fetched on each call, so the provider given at construction decides
    // whether it is shared.
    return vmFactory(module, usersProvider.get());
  }

  public static PasswordRecoveryModule_VmFactoryFactory create(PasswordRecoveryModule module,
      Provider<UserRepository> usersProvider) {
    return new PasswordRecoveryModule_VmFactoryFactory(module, usersProvider);
  }

  public static PasswordRecoveryViewModel.Factory vmFactory(PasswordRecoveryModule instance,
      UserRepository users) {
    return Preconditions.checkNotNullFromProvides(instance.vmFactory(users));
  }
}
