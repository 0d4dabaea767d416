/*
 * Supplies the ImageMatchViewModel.Factory as a Dagger Factory. It keeps one provider for each of
 * six inputs: the image-match, location, feedback and user repositories, network status and game
 * settings. On get() it resolves all six and hands them to PinDetailsModule.imVmFactory. Its
 * output type is the ImageMatchViewModel.Factory that PinDetailsModule_ImStreetViewVmFactory takes
 * from a provider, so the two classes form the chain from repositories to the photo-match view
 * model.
 */
package com.privevan.ui.tasks.pindetails;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.map.ImageMatchRepository;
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
public final class PinDetailsModule_ImVmFactoryFactory implements Factory<ImageMatchViewModel.Factory> {
  // The module whose imVmFactory method does the construction; it is held so that get() can pass
  // it to the static helper.
  private final PinDetailsModule module;

  private final Provider<ImageMatchRepository> imageMatchRepoProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<Settings> gameSettingsProvider;

  public PinDetailsModule_ImVmFactoryFactory(PinDetailsModule module, Provider<ImageMatchRepository> imageMatchRepoProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UserRepository> userRepoProvider, Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    this.module = module;
    this.imageMatchRepoProvider = imageMatchRepoProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.userRepoProvider = userRepoProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.gameSettingsProvider = gameSettingsProvider;
  }

  @Override
  public ImageMatchViewModel.Factory get() {
    // Every get() resolves all six providers in field order and calls the module method again.
    return imVmFactory(module, imageMatchRepoProvider.get(), locationRepositoryProvider.get(), feedbackRepositoryProvider.get(), userRepoProvider.get(), networkStatusProvider.get(), gameSettingsProvider.get());
  }

  // create only stores the module and the providers; nothing is resolved until get() is called.
  public static PinDetailsModule_ImVmFactoryFactory create(PinDetailsModule module, Provider<ImageMatchRepository> imageMatchRepoProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<FeedbackRepository> feedbackRepositoryProvider, Provider<UserRepository> userRepoProvider, Provider<NetworkStatus> networkStatusProvider, Provider<Settings> gameSettingsProvider) {
    return new PinDetailsModule_ImVmFactoryFactory(module, imageMatchRepoProvider, locationRepositoryProvider, feedbackRepositoryProvider, userRepoProvider, networkStatusProvider, gameSettingsProvider);
  }

  public static ImageMatchViewModel.Factory imVmFactory(PinDetailsModule instance, ImageMatchRepository imageMatchRepo, LocationRepository locationRepository, FeedbackRepository feedbackRepository, UserRepository userRepo, NetworkStatus networkStatus, Settings gameSettings) {
    // A null returned by the module method throws here, so it never reaches whoever asked for the
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.imVmFactory(imageMatchRepo, locationRepository, feedbackRepository, userRepo, networkStatus, gameSettings));
  }
}
