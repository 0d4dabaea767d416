/*
 * Supplies TreasureInfoActivity with its TreasureInfoViewModel, using an ActivityModule, an
 * optional TreasureInfoModule and a parent GameComponent gathered by the Builder. The constructor
 * runs initialize, which chains providers: the activity and the view model are wrapped in
 * DoubleCheck, so each is created at most once per component instance. The location repository,
 * treasure repository and settings are read from GameComponent each time they are requested.
 * inject fetches the cached view model and writes it into the activity through
 * TreasureInfoActivity_MembersInjector.
 */
package com.privevan.ui.tasks.treasure.treasureInfo;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.events.struct.Settings;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.GameComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTreasureInfoComponent implements TreasureInfoComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<TreasureRepository> treasureRepositoryProvider;

  private Provider<Settings> gameSettingsProvider;

  private Provider<TreasureInfoViewModel> vmProvider;

  private DaggerTreasureInfoComponent(ActivityModule activityModuleParam,
      TreasureInfoModule treasureInfoModuleParam, GameComponent gameComponentParam) {
    initialize(activityModuleParam, treasureInfoModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final TreasureInfoModule treasureInfoModuleParam, final GameComponent gameComponentParam) {
    // DoubleCheck keeps the first activity returned by the module, so later requests on this
    // component reuse it.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These three adapters do not cache; each get() asks GameComponent again.
    this.locationRepositoryProvider = new LocationRepositoryProvider(gameComponentParam);
    this.treasureRepositoryProvider = new TreasureRepositoryProvider(gameComponentParam);
    this.gameSettingsProvider = new GameSettingsProvider(gameComponentParam);
    // Must come after the three assignments above, because the factory captures the current
    // provider fields and would otherwise hold nulls. With DoubleCheck, every inject call on this
    // component receives the same TreasureInfoViewModel.
    this.vmProvider = DoubleCheck.provider(TreasureInfoModule_VmFactory.create(treasureInfoModuleParam, activityProvider, locationRepositoryProvider, treasureRepositoryProvider, gameSettingsProvider));
  }

  @Override
  public void inject(TreasureInfoActivity activity) {
    injectTreasureInfoActivity(activity);
  }

  private TreasureInfoActivity injectTreasureInfoActivity(TreasureInfoActivity instance) {
    // The first get() builds the view model, resolving the activity, the repositories and the
    // settings; later calls return that same instance.
    TreasureInfoActivity_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with checkNotNull, so a missing value shows up where it was
   * passed.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private TreasureInfoModule treasureInfoModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder treasureInfoModule(TreasureInfoModule treasureInfoModule) {
      this.treasureInfoModule = Preconditions.checkNotNull(treasureInfoModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * activityModule and gameComponent are required, and checkBuilderRequirement throws an
     * IllegalStateException if either was never set; only the TreasureInfoModule falls back to a
     * default instance.
     */
    public TreasureInfoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (treasureInfoModule == null) {
        this.treasureInfoModule = new TreasureInfoModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerTreasureInfoComponent(activityModule, treasureInfoModule, gameComponent);
    }
  }

  private static final class LocationRepositoryProvider implements Provider<LocationRepository> {
    private final GameComponent gameComponent;

    LocationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public LocationRepository get() {
      // checkNotNullFromComponent throws a NullPointerException if GameComponent returns null, and
      // the two adapters below behave the same way.
      return Preconditions.checkNotNullFromComponent(gameComponent.locationRepository());
    }
  }

  private static final class TreasureRepositoryProvider implements Provider<TreasureRepository> {
    private final GameComponent gameComponent;

    TreasureRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public TreasureRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.treasureRepository());
    }
  }

  private static final class GameSettingsProvider implements Provider<Settings> {
    private final GameComponent gameComponent;

    GameSettingsProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public Settings get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.gameSettings());
    }
  }
}
