/*
 * Builds the object graph for the tester and player feedback screens. The builder takes an
 * activity module, an optional feedback module and a parent GameComponent, and the constructor
 * wires every provider once in initialize. Network status and the repositories are fetched from
 * the game component on each request. The activity, both view model factories and both view models
 * are wrapped in DoubleCheck, so each is created at most once per component. The two inject
 * methods then set the vm field of a tester or player feedback activity from those cached view
 * models.
 */
package com.privevan.ui.feedback.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.location.data.LocationRepository;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.MapRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.feedback.TesterFeedbackActivity;
import com.privevan.ui.feedback.TesterFeedbackActivity_MembersInjector;
import com.privevan.ui.feedback.TesterFeedbackViewModel;
import com.privevan.ui.feedback.repository.FeedbackRepository;
import com.privevan.ui.user_feedback.PlayerFeedbackActivity;
import com.privevan.ui.user_feedback.PlayerFeedbackActivity_MembersInjector;
import com.privevan.ui.user_feedback.PlayerFeedbackViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private final DaggerFeedbackComponent feedbackComponent = this;

  /**
   * Read by both view model providers, so the tester and player view models built by one component
   * receive the same FragmentActivity.
   */
  private Provider<FragmentActivity> activityProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<MapRepository> mapRepositoryProvider;

  private Provider<QuestionRepository> questionRepositoryProvider;

  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<TesterFeedbackViewModel.Factory> viewModelFactoryProvider;

  private Provider<TesterFeedbackViewModel> viewModelProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<PlayerFeedbackViewModel.Factory> userFeedbackviewModelFactoryProvider;

  private Provider<PlayerFeedbackViewModel> userFeedbackViewModelProvider;

  private DaggerFeedbackComponent(ActivityModule activityModuleParam,
      FeedbackModule feedbackModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, feedbackModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final FeedbackModule feedbackModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck.provider memoizes: the first get() runs the wrapped factory under double-checked
    // locking, and later calls return that same object.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These delegating providers are not cached, so every get() asks the game component again.
    // Whether instances are shared depends on how the game component scopes them.
    this.networkStatusProvider = new NetworkStatusProvider(gameComponentParam);
    this.mapRepositoryProvider = new MapRepositoryProvider(gameComponentParam);
    this.questionRepositoryProvider = new QuestionRepositoryProvider(gameComponentParam);
    this.imageMatchRepositoryProvider = new ImageMatchRepositoryProvider(gameComponentParam);
    this.feedbackRepositoryProvider = new FeedbackRepositoryProvider(gameComponentParam);
    // The five providers must be assigned above this line, because create captures the field
    // values as they are now. A field still null here would only fail later, when get() runs.
    this.viewModelFactoryProvider = DoubleCheck.provider(FeedbackModule_ViewModelFactoryFactory.create(feedbackModuleParam, networkStatusProvider, mapRepositoryProvider, questionRepositoryProvider, imageMatchRepositoryProvider, feedbackRepositoryProvider));
    // Depends on activityProvider and viewModelFactoryProvider, both assigned earlier. The factory
    // is therefore built before the first tester view model and reused for any later one.
    this.viewModelProvider = DoubleCheck.provider(FeedbackModule_ViewModelFactory.create(feedbackModuleParam, activityProvider, viewModelFactoryProvider));
    // Only the player path needs the location repository, but it must still be assigned before the
    // next line captures it.
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponentParam);
    // Reuses the same network status and feedback repository providers as the tester path; because
    // they are uncached, each still fetches from the game component.
    this.userFeedbackviewModelFactoryProvider = DoubleCheck.provider(FeedbackModule_UserFeedbackviewModelFactoryFactory.create(feedbackModuleParam, feedbackRepositoryProvider, networkStatusProvider, locationRepositoryProvider));
    this.userFeedbackViewModelProvider = DoubleCheck.provider(FeedbackModule_UserFeedbackViewModelFactory.create(feedbackModuleParam, activityProvider, userFeedbackviewModelFactoryProvider));
  }

  @Override
  public void inject(TesterFeedbackActivity testerFeedbackActivity) {
    injectTesterFeedbackActivity(testerFeedbackActivity);
  }

  @Override
  public void inject(PlayerFeedbackActivity feedbackActivity) {
    injectPlayerFeedbackActivity(feedbackActivity);
  }

  private TesterFeedbackActivity injectTesterFeedbackActivity(
      TesterFeedbackActivity instance) {
    // The view model comes from a DoubleCheck provider, so a second activity injected through the
    // same component gets the same view model instance.
    TesterFeedbackActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private PlayerFeedbackActivity injectPlayerFeedbackActivity(
      PlayerFeedbackActivity instance) {
    // Same caching as the tester path: repeated injections from one component receive one
    // PlayerFeedbackViewModel.
    PlayerFeedbackActivity_MembersInjector.injectVm(instance, userFeedbackViewModelProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order, and a repeated call replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private FeedbackModule feedbackModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects a null module at once, so the failure points at this call rather than
      // at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * activityModule and gameComponent are required, and checkBuilderRequirement throws if either
     * was never set. feedbackModule is optional and defaults to a new FeedbackModule.
     */
    public FeedbackComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerFeedbackComponent(activityModule, feedbackModule, gameComponent);
    }
  }

  /**
   * Each of these adapters forwards get() to a GameComponent accessor. checkNotNullFromComponent
   * turns a null result into an exception instead of passing it down to a view model factory.
   */
  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    NetworkStatusProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  private static final class MapRepositoryProvider implements Provider<MapRepository> {
    private final GameComponent gameComponent;

    MapRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public MapRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.mapRepository());
    }
  }

  private static final class QuestionRepositoryProvider implements Provider<QuestionRepository> {
    private final GameComponent gameComponent;

    QuestionRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public QuestionRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.questionRepository());
    }
  }

  private static final class ImageMatchRepositoryProvider implements Provider<ImageMatchRepository> {
    private final GameComponent gameComponent;

    ImageMatchRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ImageMatchRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.imageMatchRepository());
    }
  }

  private static final class FeedbackRepositoryProvider implements Provider<FeedbackRepository> {
    private final GameComponent gameComponent;

    FeedbackRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public FeedbackRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.feedbackRepository());
    }
  }

  /**
   * Used only by the player view model factory; the tester factory does not take a location
   * repository.
   */
  private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    LocationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public LocationRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }
}
