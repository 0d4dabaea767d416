/*
 * Wires the objects that MatchMakerImageActivity needs. The Builder collects an ActivityModule, an
 * optional MatchMakerImageModule and a GameComponent, and initialize chains providers from them.
 * GameStorage and ImageMatchRepository come from the GameComponent and feed the view-model
 * factory, which is combined with the activity to yield the MatchMakerImageViewModel that inject
 * writes into the activity's vm field. The activity, factory and view-model providers are wrapped
 * in DoubleCheck, so each value is created once per component and reused on later requests.
 */
package com.privevan.ui.tasks.pindetails.imagedetail;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.map.ImageMatchRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.GameStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMatchMakerImageComponent implements MatchMakerImageComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<GameStorage> gameStorageProvider;

  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<MatchMakerImageViewModel.Factory> viewModelFactoryProvider;

  private Provider<MatchMakerImageViewModel> viewModelProvider;

  private DaggerMatchMakerImageComponent(ActivityModule activityModuleParam,
      MatchMakerImageModule matchMakerImageModuleParam,
      GameComponent gameComponentParam) {

    initialize(activityModuleParam, matchMakerImageModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final MatchMakerImageModule matchMakerImageModuleParam,
      final GameComponent gameComponentParam) {

    // DoubleCheck memoises, so every request within this component sees the same FragmentActivity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));

    // This provider is not cached here: each get() asks the GameComponent again, and any reuse is
    // up to that component.
    this.gameStorageProvider = new GameStorageProvider(gameComponentParam);

    this.imageMatchRepositoryProvider = new ImageMatchRepositoryProvider(gameComponentParam);

    // Order matters: the storage and repository providers must already be assigned when this line
    // reads them, and this provider must exist before the view-model provider below is built from
    // it.
    this.viewModelFactoryProvider = DoubleCheck.provider(MatchMakerImageModule_ViewModelFactoryFactory.create(matchMakerImageModuleParam, gameStorageProvider, imageMatchRepositoryProvider));

    this.viewModelProvider = DoubleCheck.provider(MatchMakerImageModule_ViewModelFactory.create(matchMakerImageModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(MatchMakerImageActivity matchMakerImageActivity) {
    injectMatchMakerImageActivity(matchMakerImageActivity);
  }

  private MatchMakerImageActivity injectMatchMakerImageActivity(
      MatchMakerImageActivity instance) {
    // Because viewModelProvider is memoised, injecting a second activity through the same
    // component hands it the same view-model instance.
    MatchMakerImageActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private MatchMakerImageModule matchMakerImageModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException at once, so a null argument fails at this call
      // rather than later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder matchMakerImageModule(MatchMakerImageModule matchMakerImageModule) {
      this.matchMakerImageModule = Preconditions.checkNotNull(matchMakerImageModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public MatchMakerImageComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Only this module is optional: when it was not supplied, a default instance is created.
      // activityModule and gameComponent have no fallback, so checkBuilderRequirement throws
      // IllegalStateException if either is unset.
      if (matchMakerImageModule == null) {
        this.matchMakerImageModule = new MatchMakerImageModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerMatchMakerImageComponent(activityModule, matchMakerImageModule, gameComponent);
    }
  }

  private static final class ImageMatchRepositoryProvider implements Provider<ImageMatchRepository> {
    private final GameComponent gameComponent;

    ImageMatchRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ImageMatchRepository get() {
      // checkNotNullFromComponent throws NullPointerException if the GameComponent returns null,
      // so null is never passed on into the view-model factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.imageMatchRepository());
    }
  }

  private static final class GameStorageProvider implements Provider<GameStorage> {
    private final GameComponent gameComponent;

    GameStorageProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GameStorage get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameStorage());
    }
  }
}
