/*
 * Creates the list view model by calling the module's viewModel method with the fragment and the
 * list view model factory, both taken from their providers. get reads both providers on every call
 * and calls the module afresh; the component keeps a single result by wrapping this factory in
 * DoubleCheck.
 */
package com.privevan.ui.results.groupie.fragment.di;

import androidx.fragment.app.Fragment;

import com.privevan.ui.results.groupie.fragment.GroupieResultListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupieResultListFragmentModule_ViewModelFactory implements Factory<GroupieResultListViewModel> {
  private final GroupieResultListFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<GroupieResultListViewModel.Factory> factoryProvider;

  public GroupieResultListFragmentModule_ViewModelFactory(GroupieResultListFragmentModule module,
      Provider<Fragment> fragmentProvider,
      Provider<GroupieResultListViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GroupieResultListViewModel get() {
    return viewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  /**
   * create only stores its arguments, and nothing is resolved until get.
   */
  public static GroupieResultListFragmentModule_ViewModelFactory create(
      GroupieResultListFragmentModule module, Provider<Fragment> fragmentProvider,
      Provider<GroupieResultListViewModel.Factory> factoryProvider) {
    return new GroupieResultListFragmentModule_ViewModelFactory(module, fragmentProvider, factoryProvider);
  }

  public static GroupieResultListViewModel viewModel(GroupieResultListFragmentModule instance,
      Fragment fragment, GroupieResultListViewModel.Factory factory) {
    // A null returned by the module method raises an exception here, so injection never assigns a
    // null view model.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(fragment, factory));
  }
}
