/*
 * Builds the object graph for the groupie results activity. The builder gathers an activity
 * module, an optional result module and the parent game component, and initialize links the
 * providers once. The game component supplies the repository, the repository feeds the view model
 * factory, and that factory together with the activity yields the view model, which inject writes
 * into the activity. The activity, factory and view model providers are wrapped in DoubleCheck, so
 * each object is made once per component and reused on later calls.
 */
package com.privevan.ui.results.groupie.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.groupie.GroupiesResultActivity;
import com.privevan.ui.results.groupie.GroupiesResultActivity_MembersInjector;
import com.privevan.ui.results.groupie.GroupiesResultViewModel;
import com.privevan.ui.results.groupie.repository.GroupieResultRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupieResultComponent implements GroupieResultComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<GroupieResultRepository> groupieResultRepositoryProvider;

  private Provider<GroupiesResultViewModel.Factory> viewModelFactoryProvider;

  private Provider<GroupiesResultViewModel> viewModelProvider;

  private DaggerGroupieResultComponent(ActivityModule activityModuleParam,
      GroupieResultModule groupieResultModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, groupieResultModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final GroupieResultModule groupieResultModuleParam,
      final GameComponent gameComponentParam) {
    // DoubleCheck keeps the first result, so every later get returns the same activity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // This provider is not cached, so each get asks the game component again. It is only read when
    // the factory provider below first resolves.
    this.groupieResultRepositoryProvider = new GroupieResultRepositoryProvider(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(GroupieResultModule_ViewModelFactoryFactory.create(groupieResultModuleParam, groupieResultRepositoryProvider));
    // This line must follow the two providers it takes, because it captures their fields at this
    // point. Moved earlier, it would receive null.
    this.viewModelProvider = DoubleCheck.provider(GroupieResultModule_ViewModelFactory.create(groupieResultModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(GroupiesResultActivity activity) {
    injectGroupiesResultActivity(activity);
  }

  private GroupiesResultActivity injectGroupiesResultActivity(GroupiesResultActivity instance) {
    // Because the provider is cached, every activity injected through this component receives the
    // same view model instance.
    GroupiesResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private GroupieResultModule groupieResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder groupieResultModule(GroupieResultModule groupieResultModule) {
      this.groupieResultModule = Preconditions.checkNotNull(groupieResultModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * The activity module and game component are required, and build throws if either was never
     * set. The result module falls back to a new instance made with its default constructor.
     */
    public GroupieResultComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (groupieResultModule == null) {
        this.groupieResultModule = new GroupieResultModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGroupieResultComponent(activityModule, groupieResultModule, gameComponent);
    }
  }

  private static final class GroupieResultRepositoryProvider implements Provider<GroupieResultRepository> {
    private final GameComponent gameComponent;

    GroupieResultRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GroupieResultRepository get() {
      // Throws if the game component returns null for the repository, instead of passing null on.
      return Preconditions.checkNotNullFromComponent(gameComponent.groupieResultRepository());
    }
  }
}
