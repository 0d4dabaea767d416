/*
 * Builds the object graph that fills GspotResultActivity.vm. The builder collects an activity
 * module, a game component and an optional result module. initialize then chains providers from
 * the game component's repository, through a view-model factory, to the view model. The activity,
 * factory and view model providers are wrapped in DoubleCheck, so each creates its value once per
 * component and returns that same instance afterwards. inject hands the cached view model to the
 * activity.
 */
package com.privevan.ui.results.gspot.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.gspot.GspotResultActivity;
import com.privevan.ui.results.gspot.GspotResultActivity_MembersInjector;
import com.privevan.ui.results.gspot.GspotResultViewModel;
import com.privevan.ui.results.gspot.repository.GspotResultRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGspotResultComponent implements GspotResultComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<GspotResultRepository> gspotResultRepositoryProvider;

  private Provider<GspotResultViewModel.Factory> viewModelFactoryProvider;

  private Provider<GspotResultViewModel> viewModelProvider;

  private final DaggerGspotResultComponent gspotResultComponent = this;

  private DaggerGspotResultComponent(ActivityModule activityModuleParam,
      GspotResultModule gspotResultModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, gspotResultModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each create call captures the provider fields already set, so assigning a field
  // after the line that uses it would pass null into the chain.
  private void initialize(final ActivityModule activityModuleParam,
      final GspotResultModule gspotResultModuleParam, final GameComponent gameComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Not wrapped in DoubleCheck, so every get asks the game component again. In practice it is
    // read once, because the factory provider that uses it caches its result.
    this.gspotResultRepositoryProvider = new GspotResultRepositoryProvider(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(GspotResultModule_ViewModelFactoryFactory.create(gspotResultModuleParam, gspotResultRepositoryProvider));
    this.viewModelProvider = DoubleCheck.provider(GspotResultModule_ViewModelFactory.create(gspotResultModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(GspotResultActivity activity) {
    injectGspotResultActivity(activity);
  }

  // Calling inject twice on one component gives both activities the same view model instance,
  // since viewModelProvider caches it.
  private GspotResultActivity injectGspotResultActivity(GspotResultActivity instance) {
    GspotResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private static final class GspotResultRepositoryProvider implements Provider<GspotResultRepository> {
    private final GameComponent gameComponent;

    GspotResultRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GspotResultRepository get() {
      // Throws NullPointerException if the game component returns null for the repository.
      return Preconditions.checkNotNullFromComponent(gameComponent.gspotResultRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private GspotResultModule gspotResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder gspotResultModule(GspotResultModule gspotResultModule) {
      this.gspotResultModule = Preconditions.checkNotNull(gspotResultModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * activityModule and gameComponent are required, and build throws IllegalStateException when
     * either was never set. Only the result module falls back to a new default instance.
     */
    public GspotResultComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (gspotResultModule == null) {
        this.gspotResultModule = new GspotResultModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGspotResultComponent(activityModule, gspotResultModule, gameComponent);
    }
  }
}
