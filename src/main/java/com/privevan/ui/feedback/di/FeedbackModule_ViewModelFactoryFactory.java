/*
 * Produces the TesterFeedbackViewModel.Factory by handing network status and the map, question,
 * image match and feedback repositories to FeedbackModule.viewModelFactory. It holds the module
 * and five providers and reads them only in get(), in the order of the helper's parameters. The
 * static viewModelFactory helper makes the module call and rejects a null result. The component
 * wraps this factory in DoubleCheck, so the module method runs at most once per component.
 */
package com.privevan.ui.feedback.di;

import com.privevan.common.network.NetworkStatus;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.MapRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.ui.feedback.TesterFeedbackViewModel;
import com.privevan.ui.feedback.repository.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating instances of {@link TesterFeedbackViewModel.Factory}.
 */
public final class FeedbackModule_ViewModelFactoryFactory implements Factory<TesterFeedbackViewModel.Factory> {
  private final FeedbackModule module;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackModule_ViewModelFactoryFactory(FeedbackModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.imageMatchRepositoryProvider = imageMatchRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public TesterFeedbackViewModel.Factory get() {
    // All five providers are resolved before the module method runs. If any of them fails, for
    // example on a null from the game component, the module is never called.
    return viewModelFactory(module, networkStatusProvider.get(), mapRepositoryProvider.get(), questionRepositoryProvider.get(), imageMatchRepositoryProvider.get(), feedbackRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and the helper.
   * DaggerFeedbackComponent passes them from its own fields in this order.
   */
  public static FeedbackModule_ViewModelFactoryFactory create(FeedbackModule module,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackModule_ViewModelFactoryFactory(module, networkStatusProvider, mapRepositoryProvider, questionRepositoryProvider, imageMatchRepositoryProvider, feedbackRepositoryProvider);
  }

  public static TesterFeedbackViewModel.Factory viewModelFactory(FeedbackModule instance,
      NetworkStatus networkStatus, MapRepository mapRepository,
      QuestionRepository questionRepository, ImageMatchRepository imageMatchRepository,
      FeedbackRepository feedbackRepository) {
    // Throws when the module returns null, so the tester view model provider never builds with a
    // null factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(networkStatus, mapRepository, questionRepository, imageMatchRepository, feedbackRepository));
  }
}
