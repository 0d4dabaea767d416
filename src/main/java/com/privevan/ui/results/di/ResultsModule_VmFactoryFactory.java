package com.privevan.ui.results.di;

import com.privevan.ui.results.ResultsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a ResultsViewModel.Factory by calling ResultsModule.vmFactory, which takes no
 * arguments. Nothing is cached here, so each get calls the module again.
 */
public final class ResultsModule_VmFactoryFactory implements Factory<ResultsViewModel.Factory> {
  private final ResultsModule module;

  public ResultsModule_VmFactoryFactory(ResultsModule module) {
    this.module = module;
  }

  @Override
  public ResultsViewModel.Factory get() {
    return vmFactory(module);
  }

  public static ResultsModule_VmFactoryFactory create(ResultsModule module) {
    return new ResultsModule_VmFactoryFactory(module);
  }

  public static ResultsViewModel.Factory vmFactory(ResultsModule instance) {
    // A null from vmFactory raises a NullPointerException here rather than later in the view
    // model.
    return Preconditions.checkNotNullFromProvides(instance.vmFactory());
  }
}
