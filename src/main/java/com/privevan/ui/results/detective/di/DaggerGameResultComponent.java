/*
 * Builds the graph that gives DetectiveResultViewModel to both detective result activities. The
 * Builder needs an ActivityModule and a GameComponent, and takes an optional
 * DetectiveResultsModule. initialize then wires three providers in dependency order: the activity,
 * the repository taken from the GameComponent, then the view model built from both. Both inject
 * methods read the one view model provider, which DoubleCheck caches. So within a single component
 * instance, the two activities receive the same view model object.
 */
package com.privevan.ui.results.detective.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.detective.DetectiveMapResultActivity;
import com.privevan.ui.results.detective.DetectiveMapResultActivity_MembersInjector;
import com.privevan.ui.results.detective.DetectiveResultActivity;
import com.privevan.ui.results.detective.DetectiveResultActivity_MembersInjector;
import com.privevan.ui.results.detective.DetectiveResultViewModel;
import com.privevan.ui.results.detective.repository.DetectiveResultRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGameResultComponent implements GameResultComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<DetectiveResultRepository> detectiveResultRepositoryProvider;

  private Provider<DetectiveResultViewModel> viewModelProvider;

  private final DaggerGameResultComponent gameResultComponent = this;

  private DaggerGameResultComponent(ActivityModule activityModuleParam,
      DetectiveResultsModule detectiveResultsModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, detectiveResultsModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final DetectiveResultsModule detectiveResultsModuleParam,
      final GameComponent gameComponentParam) {
    // DoubleCheck makes ActivityModule produce the activity once, and every later get on this
    // component reuses it.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // This provider is not cached, so each get asks the GameComponent again for the repository.
    this.detectiveResultRepositoryProvider = new GameComponentDetectiveResultRepositoryProvider(gameComponentParam);
    // Must run after the two assignments above, because the factory captures those provider fields
    // and would otherwise receive nulls. The DoubleCheck wrapper means the module's viewModel
    // method runs only on the first get.
    this.viewModelProvider = DoubleCheck.provider(DetectiveResultsModule_ViewModelFactory.create(detectiveResultsModuleParam, activityProvider, detectiveResultRepositoryProvider));
  }

  @Override
  public void inject(DetectiveResultActivity activity) {
    injectDetectiveResultActivity(activity);
  }

  @Override
  public void inject(DetectiveMapResultActivity activity) {
    injectDetectiveMapResultActivity(activity);
  }

  /**
   * The first injection creates the view model, and any later injection through this component
   * gets that same cached instance.
   */
  private DetectiveResultActivity injectDetectiveResultActivity(DetectiveResultActivity instance) {
    DetectiveResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private DetectiveMapResultActivity injectDetectiveMapResultActivity(
      DetectiveMapResultActivity instance) {
    DetectiveMapResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private DetectiveResultsModule detectiveResultsModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at once with a NullPointerException, instead of surfacing later
      // in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder detectiveResultsModule(DetectiveResultsModule detectiveResultsModule) {
      this.detectiveResultsModule = Preconditions.checkNotNull(detectiveResultsModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if activityModule or gameComponent was never set. A missing
     * DetectiveResultsModule is instead created with its no-argument constructor.
     */
    public GameResultComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (detectiveResultsModule == null) {
        this.detectiveResultsModule = new DetectiveResultsModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGameResultComponent(activityModule, detectiveResultsModule, gameComponent);
    }
  }

  /**
   * Adapts the GameComponent's detectiveResultRepository accessor to Provider, so it can be handed
   * to the view model factory like any other dependency.
   */
  private static final class GameComponentDetectiveResultRepositoryProvider implements Provider<DetectiveResultRepository> {
    private final GameComponent gameComponent;

    GameComponentDetectiveResultRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public DetectiveResultRepository get() {
      // checkNotNullFromComponent throws if the GameComponent returns null, so a null repository
      // never reaches the view model.
      return Preconditions.checkNotNullFromComponent(gameComponent.detectiveResultRepository());
    }
  }
}
