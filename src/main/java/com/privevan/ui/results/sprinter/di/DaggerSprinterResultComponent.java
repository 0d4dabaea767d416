/*
 * Builds the graph for SprinterResultActivity from an ActivityModule, a SprinterResultModule and a
 * parent GameComponent. The repository comes from the GameComponent through a small adapter
 * provider; it feeds the view model factory, which together with the activity yields the view
 * model. The factory, activity and view model providers are cached with DoubleCheck, so one
 * component instance hands the same view model to every activity it injects.
 */
package com.privevan.ui.results.sprinter.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.sprinter.SprinterResultActivity;
import com.privevan.ui.results.sprinter.SprinterResultActivity_MembersInjector;
import com.privevan.ui.results.sprinter.SprinterResultViewModel;
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSprinterResultComponent implements SprinterResultComponent {
  private final DaggerSprinterResultComponent sprinterResultComponent = this;

  private Provider<SprinterResultRepository> sprinterResultRepositoryProvider;

  private Provider<SprinterResultViewModel.Factory> viewModelFactoryProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<SprinterResultViewModel> viewModelProvider;

  private DaggerSprinterResultComponent(ActivityModule activityModuleParam,
      SprinterResultModule sprinterResultModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, sprinterResultModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final SprinterResultModule sprinterResultModuleParam,
      final GameComponent gameComponentParam) {
    // Order matters here: each create call copies the provider references it is given, so
    // activityProvider and viewModelFactoryProvider must exist before viewModelProvider is built.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // The repository provider is assigned inline and left uncached. Because the factory provider
    // wrapping it is cached, gameComponent.sprinterResultRepository() is called at most once
    // through this path.
    this.viewModelFactoryProvider = DoubleCheck.provider(SprinterResultModule_ViewModelFactoryFactory.create(sprinterResultModuleParam, sprinterResultRepositoryProvider = new SprinterResultRepositoryProvider(gameComponentParam)));
    this.viewModelProvider = DoubleCheck.provider(SprinterResultModule_ViewModelFactory.create(sprinterResultModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(SprinterResultActivity activity) {
    injectSprinterResultActivity(activity);
  }

  private SprinterResultActivity injectSprinterResultActivity(SprinterResultActivity instance) {
    // Each injection calls get on the cached provider, so the view model is created on the first
    // inject and reused afterwards.
    SprinterResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  // Supplies the repository exposed by the parent GameComponent.
  private static final class SprinterResultRepositoryProvider implements Provider<SprinterResultRepository> {
    private final GameComponent gameComponent;

    SprinterResultRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public SprinterResultRepository get() {
      // Throws NullPointerException if the parent component returns a null repository.
      return Preconditions.checkNotNullFromComponent(gameComponent.sprinterResultRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SprinterResultModule sprinterResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder sprinterResultModule(SprinterResultModule sprinterResultModule) {
      this.sprinterResultModule = Preconditions.checkNotNull(sprinterResultModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      // A null argument throws immediately rather than at build time.
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public SprinterResultComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // SprinterResultModule is optional: when it is not set, build creates one with its
      // no-argument constructor. The activity module and game component, by contrast, must be
      // supplied or build throws IllegalStateException.
      if (sprinterResultModule == null) {
        this.sprinterResultModule = new SprinterResultModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerSprinterResultComponent(activityModule, sprinterResultModule, gameComponent);
    }
  }
}
