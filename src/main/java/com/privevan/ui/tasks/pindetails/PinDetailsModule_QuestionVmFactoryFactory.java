/*
 * Supplies the QuestionViewModel.Factory as a Dagger Factory. It keeps one provider for each of
 * six inputs: the question, location, feedback and user repositories, network status and game
 * settings. On get() it resolves all six and hands them to PinDetailsModule.questionVmFactory. Its
 * output type is the QuestionViewModel.Factory that PinDetailsModule_QuestionVmFactory takes from
 * a provider, so the two classes form the chain from repositories to the question view model.
 */
package com.privevan.ui.tasks.pindetails;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.ui.feedback.repository.FeedbackRepository;
import com.privevan.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PinDetailsModule_QuestionVmFactoryFactory implements Factory<QuestionViewModel.Factory> {
  // The module whose questionVmFactory method does the construction; it is held so that get() can
  // pass it to the static helper.
  private final PinDetailsModule module;

  private final Provider<QuestionRepository> questionRepoProvider;

  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<Settings> gameSettingsProvider;

  public PinDetailsModule_QuestionVmFactoryFactory(PinDetailsModule module, Provider<QuestionRepository> questionRepoProvider, Provider<LocationRepository> locationRepoProvider, Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UserRepository> userRepoProvider, Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    this.module = module;
    this.questionRepoProvider = questionRepoProvider;
    this.locationRepoProvider = locationRepoProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userRepoProvider = userRepoProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public QuestionViewModel.Factory get() {
    // Every get() resolves all six providers in field order and calls the module method again.
    return questionVmFactory(module, questionRepoProvider.get(), locationRepoProvider.get(), feedbackRepositoryProvider.get(), userRepoProvider.get(), networkStatusProvider.get(), gameSettingsProvider.get());
  }

  // create only stores the module and the providers; nothing is resolved until get() is called.
  public static PinDetailsModule_QuestionVmFactoryFactory create(PinDetailsModule module, Provider<QuestionRepository> questionRepoProvider, Provider<LocationRepository> locationRepoProvider, Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UserRepository> userRepoProvider, Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    return new PinDetailsModule_QuestionVmFactoryFactory(module, questionRepoProvider, locationRepoProvider, feedbackRepositoryProvider, userRepoProvider, networkStatusProvider, gameSettingsProvider);
  }

  public static QuestionViewModel.Factory questionVmFactory(PinDetailsModule instance, QuestionRepository questionRepo, LocationRepository locationRepo, FeedbackRepository feedbackRepository, UserRepository userRepo, NetworkStatus networkStatus, Settings gameSettings) {
    // A null returned by the module method throws here, so it never reaches whoever asked for the
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.questionVmFactory(questionRepo, locationRepo, feedbackRepository, userRepo, networkStatus, gameSettings));
  }
}
