/*
 * Builds a FeedbackRepository from three dependencies: the feedback data source, the upload API
 * and the location repository. get() pulls one value from each provider and passes them, in that
 * order, to RepositoryModule.feedbackRepository(). This class keeps no result, so repeated get()
 * calls repeat the whole chain.
 */
package com.privevan.common.di;

import com.privevan.location.data.LocationRepository;
import com.privevan.ui.feedback.repository.FeedbackDataSource;
import com.privevan.ui.feedback.repository.FeedbackRepository;
import com.privevan.upload.data.api.UploadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final RepositoryModule module;

  private final Provider<FeedbackDataSource> apiProvider;

  private final Provider<UploadApi> uploadApiProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public RepositoryModule_FeedbackRepositoryFactory(RepositoryModule module, Provider<FeedbackDataSource> apiProvider, Provider<UploadApi> uploadApiProvider, Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.uploadApiProvider = uploadApiProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in the order api, upload,
    // location; if one throws, the later ones and the module method are skipped.
    return feedbackRepository(module, apiProvider.get(), uploadApiProvider.get(), locationRepositoryProvider.get());
  }

  public static RepositoryModule_FeedbackRepositoryFactory create(RepositoryModule module, Provider<FeedbackDataSource> apiProvider, Provider<UploadApi> uploadApiProvider, Provider<LocationRepository> locationRepositoryProvider) {
    return new RepositoryModule_FeedbackRepositoryFactory(module, apiProvider, uploadApiProvider, locationRepositoryProvider);
  }

  public static FeedbackRepository feedbackRepository(RepositoryModule instance, FeedbackDataSource api, UploadApi uploadApi, LocationRepository locationRepository) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.feedbackRepository(api, uploadApi, locationRepository));
  }
}
