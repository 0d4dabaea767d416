/*
 * Supplies the results view model by calling the module's viewModel method with the activity and
 * view model factory, both taken from their providers on each get. The static viewModel helper
 * rejects a null result, so a module method that returns null fails here with an exception instead
 * of injecting null.
 */
package com.privevan.ui.results.groupie.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.results.groupie.GroupiesResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupieResultModule_ViewModelFactory implements Factory<GroupiesResultViewModel> {
  private final GroupieResultModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<GroupiesResultViewModel.Factory> factoryProvider;

  public GroupieResultModule_ViewModelFactory(GroupieResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GroupiesResultViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GroupiesResultViewModel get() {
    // Nothing is cached here, so each call reads both providers again. The component wraps this
    // factory in DoubleCheck to keep a single instance.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static GroupieResultModule_ViewModelFactory create(GroupieResultModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GroupiesResultViewModel.Factory> factoryProvider) {
    return new GroupieResultModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static GroupiesResultViewModel viewModel(GroupieResultModule instance,
      FragmentActivity activity, GroupiesResultViewModel.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
