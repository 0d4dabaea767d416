/*
 * Supplies a FeedbackDataSource to Dagger by calling RepositoryModule.feedbackApi() on the module
 * held since construction, with no caching between get() calls.
 */
package com.privevan.common.di;

import com.privevan.ui.feedback.repository.FeedbackDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_FeedbackApiFactory implements Factory<FeedbackDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_FeedbackApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FeedbackDataSource get() {
    return feedbackApi(module);
  }

  public static RepositoryModule_FeedbackApiFactory create(RepositoryModule module) {
    return new RepositoryModule_FeedbackApiFactory(module);
  }

  /**
   * A null return from the module method raises NullPointerException instead of being handed on.
   */
  public static FeedbackDataSource feedbackApi(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.feedbackApi());
  }
}
