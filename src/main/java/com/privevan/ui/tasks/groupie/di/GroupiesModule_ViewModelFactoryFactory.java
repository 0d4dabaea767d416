/*
 * Produces a GroupiesViewModel.Factory by taking a GroupieRepository, a NetworkStatus and a
 * UserRepository from their providers and passing them to GroupiesModule.viewModelFactory. It is
 * the first link in the chain that ends in the groupies view model.
 * GroupiesModule_ViewModelFactory consumes the Factory it returns.
 */
package com.privevan.ui.tasks.groupie.di;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.tasks.groupie.GroupieRepository;
import com.privevan.ui.tasks.groupie.GroupiesViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupiesModule_ViewModelFactoryFactory implements Factory<GroupiesViewModel.Factory> {
  private final GroupiesModule module;

  private final Provider<GroupieRepository> repoProvider;

  private final Provider<NetworkStatus> networkProvider;

  private final Provider<UserRepository> usersProvider;

  public GroupiesModule_ViewModelFactoryFactory(GroupiesModule module,
      Provider<GroupieRepository> repoProvider, Provider<NetworkStatus> networkProvider,
      Provider<UserRepository> usersProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.networkProvider = networkProvider;
    this.usersProvider = usersProvider;
  }

  @Override
  public GroupiesViewModel.Factory get() {
    // All three values are fetched on every call, in the order repository, network, users. In the
    // component each fetch goes to the GameComponent, so reuse comes only from the wrapping
    // DoubleCheck.
    return viewModelFactory(module, repoProvider.get(), networkProvider.get(), usersProvider.get());
  }

  public static GroupiesModule_ViewModelFactoryFactory create(GroupiesModule module,
      Provider<GroupieRepository> repoProvider, Provider<NetworkStatus> networkProvider,
      Provider<UserRepository> usersProvider) {
    return new GroupiesModule_ViewModelFactoryFactory(module, repoProvider, networkProvider, usersProvider);
  }

  public static GroupiesViewModel.Factory viewModelFactory(GroupiesModule instance,
      GroupieRepository repo, NetworkStatus network, UserRepository users) {
    // If the module returns null, this throws NullPointerException instead of handing the value
    // on.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(repo, network, users));
  }
}
