/*
 * Adapts the GspotModule viewmodelFactory method to a provider: each get() pulls a GspotRepository
 * from repoProvider and hands it to the module, and nothing is cached at this level.
 */
package com.privevan.ui.tasks.gspot.di;

import com.privevan.ui.tasks.gspot.GspotRepository;
import com.privevan.ui.tasks.gspot.GspotViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GspotModule_ViewmodelFactoryFactory implements Factory<GspotViewModel.Factory> {
  private final GspotModule module;

  private final Provider<GspotRepository> repoProvider;

  public GspotModule_ViewmodelFactoryFactory(GspotModule module,
      Provider<GspotRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GspotViewModel.Factory get() {
    return viewmodelFactory(module, repoProvider.get());
  }

  public static GspotModule_ViewmodelFactoryFactory create(GspotModule module,
      Provider<GspotRepository> repoProvider) {
    return new GspotModule_ViewmodelFactoryFactory(module, repoProvider);
  }

  public static GspotViewModel.Factory viewmodelFactory(GspotModule instance,
      GspotRepository repo) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.viewmodelFactory(repo));
  }
}
