/*
 * Builds the object graph for the pin-details screens. ImageMatchActivity and
 * ImageMatchStreetViewActivity receive an ImageMatchViewModel, QuestionActivity and
 * QuestionStreetViewActivity receive a QuestionViewModel, and all four also get game storage and
 * event settings. The Builder collects the modules and a GameComponent. initialize wires providers
 * so that repositories, network status and settings from the GameComponent feed two view model
 * factories, which together with the activity yield the view models. Objects are created only when
 * an inject method calls get(), and each view model is then cached for the life of this component.
 */
package com.privevan.ui.tasks.pindetails;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.feedback.repository.FeedbackRepository;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPinDetailsComponent implements PinDetailsComponent {
  /**
   * Kept alongside the providers because the inject helpers read game storage and settings from it
   * directly rather than through a cached provider.
   */
  private final GameComponent gameComponent;

  private Provider<FragmentActivity> activityProvider;

  private Provider<Settings> gameSettingsProvider;

  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  /**
   * Cached factory shared by both image-match activities; it receives its repositories, network
   * status and settings once, on its first use.
   */
  private Provider<ImageMatchViewModel.Factory> imVmFactoryProvider;

  private Provider<ImageMatchViewModel> imStreetViewVmProvider;

  private Provider<QuestionRepository> questionRepositoryProvider;

  private Provider<QuestionViewModel.Factory> questionVmFactoryProvider;

  private Provider<QuestionViewModel> questionVmProvider;

  private DaggerPinDetailsComponent(ActivityModule activityModuleParam,
      PinDetailsModule pinDetailsModuleParam, GameComponent gameComponentParam) {
    this.gameComponent = gameComponentParam;
    initialize(activityModuleParam, pinDetailsModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final PinDetailsModule pinDetailsModuleParam, final GameComponent gameComponentParam) {
    // Cached, so both view model providers receive the same activity instance from this component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These six providers are not cached, so each get() asks the GameComponent again. They are
    // assigned first because the factory providers below take their current values.
    this.imageMatchRepositoryProvider = new GameComponentImageMatchRepositoryProvider(gameComponentParam);
    this.locationRepositoryProvider = new GameComponentLocationRepositoryProvider(gameComponentParam);
    this.feedbackRepositoryProvider = new GameComponentFeedbackRepositoryProvider(gameComponentParam);
    this.userRepositoryProvider = new GameComponentUserRepositoryProvider(gameComponentParam);
    this.networkStatusProvider = new GameComponentNetworkStatusProvider(gameComponentParam);
    this.gameSettingsProvider = new GameComponentGameSettingsProvider(gameComponentParam);
    // The location, feedback, user, network and settings providers passed here are the same
    // objects given to the question factory below, so both factories draw on the same
    // GameComponent sources.
    this.imVmFactoryProvider = DoubleCheck.provider(PinDetailsModule_ImVmFactoryFactory.create(pinDetailsModuleParam, imageMatchRepositoryProvider, locationRepositoryProvider, feedbackRepositoryProvider, userRepositoryProvider, networkStatusProvider, gameSettingsProvider));
    // Used for both ImageMatchActivity and ImageMatchStreetViewActivity, so when both are injected
    // from one component they share one cached ImageMatchViewModel.
    this.imStreetViewVmProvider = DoubleCheck.provider(PinDetailsModule_ImStreetViewVmFactory.create(pinDetailsModuleParam, activityProvider, imVmFactoryProvider));
    // Assigned only here, just before its first use, since only the question factory needs it.
    this.questionRepositoryProvider = new GameComponentQuestionRepositoryProvider(gameComponentParam);
    this.questionVmFactoryProvider = DoubleCheck.provider(PinDetailsModule_QuestionVmFactoryFactory.create(pinDetailsModuleParam, questionRepositoryProvider, locationRepositoryProvider, feedbackRepositoryProvider, userRepositoryProvider, networkStatusProvider, gameSettingsProvider));
    // As on the image-match side, QuestionActivity and QuestionStreetViewActivity injected from
    // one component share this cached QuestionViewModel.
    this.questionVmProvider = DoubleCheck.provider(PinDetailsModule_QuestionVmFactory.create(pinDetailsModuleParam, activityProvider, questionVmFactoryProvider));
  }

  /**
   * Each inject overload delegates to a helper that sets the view model, game storage and event
   * settings fields, in that order.
   */
  @Override
  public void inject(ImageMatchActivity imageMatchActivity) {
    injectImageMatchActivity(imageMatchActivity);
  }

  @Override
  public void inject(ImageMatchStreetViewActivity imageMatchStreetViewActivity) {
    injectImageMatchStreetViewActivity(imageMatchStreetViewActivity);
  }

  @Override
  public void inject(QuestionActivity questionActivity) {
    injectQuestionActivity(questionActivity);
  }

  @Override
  public void inject(QuestionStreetViewActivity questionStreetViewActivity) {
    injectQuestionStreetViewActivity(questionStreetViewActivity);
  }

  private ImageMatchActivity injectImageMatchActivity(ImageMatchActivity instance) {
    // The view model comes from the cached provider. Its construction, including the factory and
    // repositories it depends on, happens on the first inject call, not when the component is
    // built.
    ImageMatchActivity_MembersInjector.injectVm(instance, imStreetViewVmProvider.get());
    // Game storage and settings are read from the GameComponent on every injection, not cached
    // here; a null from either throws a NullPointerException before the field is set.
    ImageMatchActivity_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    ImageMatchActivity_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  private ImageMatchStreetViewActivity injectImageMatchStreetViewActivity(
      ImageMatchStreetViewActivity instance) {
    // Same order and sources as injectImageMatchActivity; the ImageMatchViewModel here is the same
    // object that activity would receive from this component.
    ImageMatchStreetViewActivity_MembersInjector.injectVm(instance, imStreetViewVmProvider.get());
    ImageMatchStreetViewActivity_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    ImageMatchStreetViewActivity_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  private QuestionActivity injectQuestionActivity(QuestionActivity instance) {
    // Uses questionVmProvider, whose first get() builds the question factory from its repositories
    // before building the view model.
    QuestionActivity_MembersInjector.injectVm(instance, questionVmProvider.get());
    QuestionActivity_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    QuestionActivity_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  private QuestionStreetViewActivity injectQuestionStreetViewActivity(
      QuestionStreetViewActivity instance) {
    // Receives the same QuestionViewModel that QuestionActivity would receive from this component
    // instance.
    QuestionStreetViewActivity_MembersInjector.injectVm(instance, questionVmProvider.get());
    QuestionStreetViewActivity_MembersInjector.injectGameStorage(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameStorage()));
    QuestionStreetViewActivity_MembersInjector.injectEventSettings(instance, Preconditions.checkNotNullFromComponent(gameComponent.gameSettings()));
    return instance;
  }

  /**
   * Each of these nested providers adapts one GameComponent accessor to a Provider: it calls the
   * accessor on every get() and throws a NullPointerException when the accessor returns null.
   */
  private static final class GameComponentImageMatchRepositoryProvider implements Provider<ImageMatchRepository> {
    private final GameComponent gameComponent;

    GameComponentImageMatchRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ImageMatchRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.imageMatchRepository());
    }
  }

  private static final class GameComponentLocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    GameComponentLocationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public LocationRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }

  private static final class GameComponentFeedbackRepositoryProvider implements Provider<FeedbackRepository> {
    private final GameComponent gameComponent;

    GameComponentFeedbackRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public FeedbackRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.feedbackRepository());
    }
  }

  private static final class GameComponentUserRepositoryProvider implements Provider<UserRepository> {
    private final GameComponent gameComponent;

    GameComponentUserRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.userRepository());
    }
  }

  private static final class GameComponentNetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    GameComponentNetworkStatusProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  /**
   * Calls the same accessor the inject helpers use for event settings, so the factories and the
   * activities get their Settings from one source.
   */
  private static final class GameComponentGameSettingsProvider implements Provider<Settings> {
    private final GameComponent gameComponent;

    GameComponentGameSettingsProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public Settings get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameSettings());
    }
  }

  private static final class GameComponentQuestionRepositoryProvider implements Provider<QuestionRepository> {
    private final GameComponent gameComponent;

    GameComponentQuestionRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public QuestionRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.questionRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PinDetailsModule pinDetailsModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null arguments are rejected at once with a NullPointerException, so build only has to
      // check for values that were never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder pinDetailsModule(PinDetailsModule pinDetailsModule) {
      this.pinDetailsModule = Preconditions.checkNotNull(pinDetailsModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public PinDetailsComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Only the PinDetailsModule is optional and falls back to a new default instance; a missing
      // ActivityModule or GameComponent makes build throw an IllegalStateException.
      if (pinDetailsModule == null) {
        this.pinDetailsModule = new PinDetailsModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerPinDetailsComponent(activityModule, pinDetailsModule, gameComponent);
    }
  }
}
