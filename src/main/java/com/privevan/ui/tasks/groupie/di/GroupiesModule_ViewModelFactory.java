/*
 * Produces a GroupiesViewModel by passing a FragmentActivity and a GroupiesViewModel.Factory, each
 * taken from its provider, to GroupiesModule.viewModel. get() repeats this on every call. The
 * component wraps this factory in DoubleCheck, so the module method runs at most once per
 * component.
 */
package com.privevan.ui.tasks.groupie.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.tasks.groupie.GroupiesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupiesModule_ViewModelFactory implements Factory<GroupiesViewModel> {
  private final GroupiesModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<GroupiesViewModel.Factory> factoryProvider;

  public GroupiesModule_ViewModelFactory(GroupiesModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GroupiesViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GroupiesViewModel get() {
    // The activity is fetched before the factory. Fetching the factory may trigger the
    // GameComponent lookups behind it.
    return viewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static GroupiesModule_ViewModelFactory create(GroupiesModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GroupiesViewModel.Factory> factoryProvider) {
    return new GroupiesModule_ViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static GroupiesViewModel viewModel(GroupiesModule instance, FragmentActivity activity,
      GroupiesViewModel.Factory factory) {
    // If the module method returns null, this throws NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.viewModel(activity, factory));
  }
}
