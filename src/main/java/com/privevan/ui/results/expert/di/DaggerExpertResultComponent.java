/*
 * Builds the object graph that supplies an ExpertResultActivity with its view model. The Builder
 * collects an ActivityModule, an optional ExpertResultModule and a GameComponent, and the private
 * constructor wires the providers in initialize. There, the repository taken from GameComponent
 * feeds a view model factory, and that factory plus the activity feed the view model. inject
 * resolves the view model and writes it into the activity through the members injector.
 */
package com.privevan.ui.results.expert.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.expert.ExpertResultActivity;
import com.privevan.ui.results.expert.ExpertResultActivity_MembersInjector;
import com.privevan.ui.results.expert.ExpertResultViewModel;
import com.privevan.ui.results.expert.repository.ExpertResultRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerExpertResultComponent implements ExpertResultComponent {
  private Provider<ExpertResultViewModel.Factory> viewModelFactoryProvider;

  private Provider<ExpertResultRepository> expertResultRepositoryProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<ExpertResultViewModel> viewModelProvider;

  private DaggerExpertResultComponent(ActivityModule activityModuleParam,
      ExpertResultModule expertResultModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, expertResultModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final ExpertResultModule expertResultModuleParam, final GameComponent gameComponentParam) {
    // Wrapped in DoubleCheck so the activity is resolved once and reused by every later get() on
    // this component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Providers must be assigned before the factories that take them, because create keeps the
    // provider reference itself; assigning this after the view model factory is built would leave
    // that factory holding null.
    this.expertResultRepositoryProvider = new com_privevan_ui_GameComponent_expertResultRepository(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(ExpertResultModule_ViewModelFactoryFactory.create(expertResultModuleParam, expertResultRepositoryProvider));
    // Memoized too, so injecting two activities with the same component gives both the very same
    // ExpertResultViewModel instance.
    this.viewModelProvider = DoubleCheck.provider(ExpertResultModule_ViewModelFactory.create(expertResultModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(ExpertResultActivity activity) {
    injectExpertResultActivity(activity);
  }

  private ExpertResultActivity injectExpertResultActivity(ExpertResultActivity instance) {
    ExpertResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private static final class com_privevan_ui_GameComponent_expertResultRepository implements Provider<ExpertResultRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_expertResultRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ExpertResultRepository get() {
      // Throws NullPointerException if GameComponent returns null for the repository, so a null
      // never reaches the view model factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.expertResultRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ExpertResultModule expertResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder expertResultModule(ExpertResultModule expertResultModule) {
      this.expertResultModule = Preconditions.checkNotNull(expertResultModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public ExpertResultComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Only this module may be left unset, and a new one is then made with its no-argument
      // constructor; activityModule and gameComponent are required, and build throws
      // IllegalStateException when either is missing.
      if (expertResultModule == null) {
        this.expertResultModule = new ExpertResultModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerExpertResultComponent(activityModule, expertResultModule, gameComponent);
    }
  }
}
