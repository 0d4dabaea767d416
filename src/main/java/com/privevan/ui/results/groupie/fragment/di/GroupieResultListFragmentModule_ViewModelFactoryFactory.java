/*
 * Supplies the list view model factory straight from the module's no-argument viewModelFactory
 * method, with no other dependencies. Every get calls the module again.
 */
package com.privevan.ui.results.groupie.fragment.di;

import com.privevan.ui.results.groupie.fragment.GroupieResultListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupieResultListFragmentModule_ViewModelFactoryFactory implements Factory<GroupieResultListViewModel.Factory> {
  private final GroupieResultListFragmentModule module;

  public GroupieResultListFragmentModule_ViewModelFactoryFactory(
      GroupieResultListFragmentModule module) {
    this.module = module;
  }

  @Override
  public GroupieResultListViewModel.Factory get() {
    return viewModelFactory(module);
  }

  public static GroupieResultListFragmentModule_ViewModelFactoryFactory create(
      GroupieResultListFragmentModule module) {
    return new GroupieResultListFragmentModule_ViewModelFactoryFactory(module);
  }

  public static GroupieResultListViewModel.Factory viewModelFactory(
      GroupieResultListFragmentModule instance) {
    // Throws if the module returns null, so a null factory never reaches the view model provider.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory());
  }
}
