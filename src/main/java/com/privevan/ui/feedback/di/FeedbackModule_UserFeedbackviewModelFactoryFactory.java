/*
 * Produces the factory that player feedback view models are built with. It passes a feedback
 * repository, a network status and a location repository to
 * FeedbackModule.userFeedbackviewModelFactory. The constructor only stores the module and the
 * three providers, and nothing is fetched until get(). get() resolves each provider once per call,
 * in that order, and delegates to the static helper, which rejects a null result.
 */
package com.privevan.ui.feedback.di;

import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.feedback.repository.FeedbackRepository;
import com.privevan.ui.user_feedback.PlayerFeedbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating instances of {@link PlayerFeedbackViewModel.Factory}.
 */
public final class FeedbackModule_UserFeedbackviewModelFactoryFactory
    implements Factory<PlayerFeedbackViewModel.Factory> {
  private final FeedbackModule module;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public FeedbackModule_UserFeedbackviewModelFactoryFactory(FeedbackModule module,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public PlayerFeedbackViewModel.Factory get() {
    // In the component, all three providers delegate to the game component, so each call here
    // fetches current references from it. The component wraps this factory in DoubleCheck, so in
    // practice this runs once.
    return userFeedbackviewModelFactory(module, feedbackRepositoryProvider.get(), networkStatusProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Provider order is feedback repository, network status, location repository, matching the
   * constructor and the static helper.
   */
  public static FeedbackModule_UserFeedbackviewModelFactoryFactory create(
      FeedbackModule module,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new FeedbackModule_UserFeedbackviewModelFactoryFactory(module, feedbackRepositoryProvider, networkStatusProvider, locationRepositoryProvider);
  }

  public static PlayerFeedbackViewModel.Factory userFeedbackviewModelFactory(
        FeedbackModule instance, FeedbackRepository feedbackRepository,
      NetworkStatus networkStatus, LocationRepository locationRepository) {
    // Throws when the module returns null, so the player view model provider never receives a null
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.userFeedbackviewModelFactory(feedbackRepository,networkStatus,locationRepository));
  }
}
