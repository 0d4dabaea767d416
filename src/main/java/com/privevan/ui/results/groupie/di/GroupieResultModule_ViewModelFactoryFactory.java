/*
 * Produces the view model factory by passing the repository from its provider to the module's
 * viewModelFactory method. Each get fetches the repository again and calls the module again; the
 * caller decides whether to cache.
 */
package com.privevan.ui.results.groupie.di;

import com.privevan.ui.results.groupie.GroupiesResultViewModel;
import com.privevan.ui.results.groupie.repository.GroupieResultRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupieResultModule_ViewModelFactoryFactory implements Factory<GroupiesResultViewModel.Factory> {
  private final GroupieResultModule module;

  private final Provider<GroupieResultRepository> groupieResultRepositoryProvider;

  public GroupieResultModule_ViewModelFactoryFactory(GroupieResultModule module,
      Provider<GroupieResultRepository> groupieResultRepositoryProvider) {
    this.module = module;
    this.groupieResultRepositoryProvider = groupieResultRepositoryProvider;
  }

  @Override
  public GroupiesResultViewModel.Factory get() {
    return viewModelFactory(module, groupieResultRepositoryProvider.get());
  }

  /**
   * create only stores its arguments, and no provider is read until get.
   */
  public static GroupieResultModule_ViewModelFactoryFactory create(GroupieResultModule module,
      Provider<GroupieResultRepository> groupieResultRepositoryProvider) {
    return new GroupieResultModule_ViewModelFactoryFactory(module, groupieResultRepositoryProvider);
  }

  public static GroupiesResultViewModel.Factory viewModelFactory(GroupieResultModule instance,
      GroupieResultRepository groupieResultRepository) {
    // A null from the module method throws here, so the component never holds a null factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(groupieResultRepository));
  }
}
