/*
 * Supplies a LoginViewModel.Factory that the module builds from a UserRepository read from its
 * provider on each get. In the login component, that provider calls the application component, and
 * this factory is memoized, so the repository is read once.
 */
package com.privevan.ui.login;

import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ViewModelFactoryFactory implements Factory<LoginViewModel.Factory> {
  private final LoginModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginModule_ViewModelFactoryFactory(LoginModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginViewModel.Factory get() {
    return viewModelFactory(module, userRepositoryProvider.get());
  }

  public static LoginModule_ViewModelFactoryFactory create(LoginModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginModule_ViewModelFactoryFactory(module, userRepositoryProvider);
  }

  public static LoginViewModel.Factory viewModelFactory(LoginModule instance,
      UserRepository userRepository) {
    // Rejects a null factory from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(userRepository));
  }
}
