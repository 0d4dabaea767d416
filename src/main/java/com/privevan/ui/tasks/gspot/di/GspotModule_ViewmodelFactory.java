/*
 * Adapts the GspotModule viewmodel method to a provider. get() first pulls an activity and a view
 * model factory from their providers, then passes both to the module. The static viewmodel method
 * does the same for callers that already hold the arguments.
 */
package com.privevan.ui.tasks.gspot.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.tasks.gspot.GspotViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GspotModule_ViewmodelFactory implements Factory<GspotViewModel> {
  private final GspotModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<GspotViewModel.Factory> factoryProvider;

  public GspotModule_ViewmodelFactory(GspotModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GspotViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GspotViewModel get() {
    return viewmodel(module, activityProvider.get(), factoryProvider.get());
  }

  public static GspotModule_ViewmodelFactory create(GspotModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GspotViewModel.Factory> factoryProvider) {
    return new GspotModule_ViewmodelFactory(module, activityProvider, factoryProvider);
  }

  public static GspotViewModel viewmodel(GspotModule instance, FragmentActivity activity,
      GspotViewModel.Factory factory) {
    // A null from the module method throws a NullPointerException here rather than reaching the
    // injected activity.
    return Preconditions.checkNotNullFromProvides(instance.viewmodel(activity, factory));
  }
}
