/*
 * Builds the object graph that fills ImageMatchResultDetailActivity.vm. The builder gathers an
 * activity module, a game component and an optional detail module. initialize then links two
 * game-component lookups, game settings and the image-match repository, into a view-model factory
 * provider, and that into a view model provider. The activity, factory and view model providers
 * are wrapped in DoubleCheck, so each makes its value once per component and reuses it. inject
 * passes the single cached view model to the activity.
 */
package com.privevan.ui.results.imagematch.detail.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.map.ImageMatchRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity;
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailActivity_MembersInjector;
import com.privevan.ui.results.imagematch.detail.ImageMatchResultDetailViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerImageMatchResultDetailComponent implements ImageMatchResultDetailComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<Settings> gameSettingsProvider;

  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<ImageMatchResultDetailViewModel.Factory> viewModelFactoryProvider;

  private Provider<ImageMatchResultDetailViewModel> viewModelProvider;

  private final DaggerImageMatchResultDetailComponent imageMatchResultDetailComponent = this;

  private DaggerImageMatchResultDetailComponent(ActivityModule activityModuleParam,
      ImageMatchResultDetailModule imageMatchResultDetailModuleParam,
      GameComponent gameComponentParam) {

    initialize(activityModuleParam, imageMatchResultDetailModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Fields must be set in this order, because each create call copies the provider references it
  // is given at that moment. Moving the settings or repository assignment below the factory line
  // would hand null to it.
  private void initialize(final ActivityModule activityModuleParam,
      final ImageMatchResultDetailModule imageMatchResultDetailModuleParam,
      final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These two lookups are not cached and query the game component on every get. They are read
    // only when the cached factory provider first builds its value.
    this.gameSettingsProvider = new GameSettingsProvider(gameComponentParam);
    this.imageMatchRepositoryProvider = new ImageMatchRepositoryProvider(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(ImageMatchResultDetailModule_ViewModelFactoryFactory.create(imageMatchResultDetailModuleParam, gameSettingsProvider, imageMatchRepositoryProvider));
    this.viewModelProvider = DoubleCheck.provider(ImageMatchResultDetailModule_ViewModelFactory.create(imageMatchResultDetailModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(ImageMatchResultDetailActivity activity) {
    injectImageMatchResultDetailActivity(activity);
  }

  private ImageMatchResultDetailActivity injectImageMatchResultDetailActivity(
      ImageMatchResultDetailActivity instance) {
    // The first inject builds the full chain: activity, settings, repository, factory, then view
    // model. Later inject calls on this component reuse that view model.
    ImageMatchResultDetailActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private static final class ImageMatchRepositoryProvider implements Provider<ImageMatchRepository> {
    private final GameComponent gameComponent;

    ImageMatchRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ImageMatchRepository get() {
      // A null repository from the game component raises NullPointerException here instead of
      // reaching the factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.imageMatchRepository());
    }
  }

  private static final class GameSettingsProvider implements Provider<Settings> {
    private final GameComponent gameComponent;

    GameSettingsProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public Settings get() {
      // Same null rule as the repository lookup, applied to the settings value.
      return Preconditions.checkNotNullFromComponent(gameComponent.gameSettings());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ImageMatchResultDetailModule imageMatchResultDetailModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException right away, so a bad value never waits until
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder imageMatchResultDetailModule(
        ImageMatchResultDetailModule imageMatchResultDetailModule) {
      this.imageMatchResultDetailModule = Preconditions.checkNotNull(imageMatchResultDetailModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if activityModule or gameComponent was never set. A missing
     * detail module is replaced by a new default one, so callers may omit it.
     */
    public ImageMatchResultDetailComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (imageMatchResultDetailModule == null) {
        this.imageMatchResultDetailModule = new ImageMatchResultDetailModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerImageMatchResultDetailComponent(activityModule, imageMatchResultDetailModule, gameComponent);
    }
  }
}
