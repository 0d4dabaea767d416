/*
 * Builds the object graph that supplies an ImageMatchResultActivity with its view model. The
 * Builder collects an ActivityModule, an optional ImageMatchResultModule and a GameComponent. The
 * constructor then wires a chain of providers: the activity and the repository feed the view-model
 * factory, and the activity and that factory together feed the view model. inject writes the view
 * model into the activity's vm field. Every provider except the repository one is memoized with
 * DoubleCheck, so one component hands out a single view model.
 */
package com.privevan.ui.results.imagematch.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.map.ImageMatchRepository;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.imagematch.ImageMatchResultActivity;
import com.privevan.ui.results.imagematch.ImageMatchResultActivity_MembersInjector;
import com.privevan.ui.results.imagematch.ImageMatchResultViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerImageMatchResultComponent implements ImageMatchResultComponent {
  private final DaggerImageMatchResultComponent imageMatchResultComponent = this;

  private Provider<FragmentActivity> activityProvider;

  // Not memoized, so each get() asks the GameComponent again. It is read only by the memoized
  // factory provider below, so it is reached at most once per component.
  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<ImageMatchResultViewModel.Factory> viewModelFactoryProvider;

  private Provider<ImageMatchResultViewModel> viewModelProvider;

  private DaggerImageMatchResultComponent(ActivityModule activityModuleParam,
      ImageMatchResultModule imageMatchResultModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, imageMatchResultModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ImageMatchResultModule imageMatchResultModuleParam,
      final GameComponent gameComponentParam) {
    // Providers are created in dependency order, and each create call captures fields set on
    // earlier lines. Moving a line above the providers it reads would hand it null.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.imageMatchRepositoryProvider = new GameComponentImageMatchRepositoryProvider(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(ImageMatchResultModule_ViewModelFactoryFactory.create(imageMatchResultModuleParam, imageMatchRepositoryProvider));
    this.viewModelProvider = DoubleCheck.provider(ImageMatchResultModule_ViewModelFactory.create(imageMatchResultModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(ImageMatchResultActivity activity) {
    injectImageMatchResultActivity(activity);
  }

  private ImageMatchResultActivity injectImageMatchResultActivity(ImageMatchResultActivity instance) {
    // viewModelProvider is memoized, so injecting two activities with the same component gives
    // both the same view model instance.
    ImageMatchResultActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ImageMatchResultModule imageMatchResultModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder imageMatchResultModule(ImageMatchResultModule imageMatchResultModule) {
      this.imageMatchResultModule = Preconditions.checkNotNull(imageMatchResultModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public ImageMatchResultComponent build() {
      // Throws IllegalStateException if activityModule(...) was never called. The setters already
      // reject null with NullPointerException.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Unlike the other two inputs, the module is optional: a default instance is made when none
      // was supplied.
      if (imageMatchResultModule == null) {
        this.imageMatchResultModule = new ImageMatchResultModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerImageMatchResultComponent(activityModule, imageMatchResultModule, gameComponent);
    }
  }

  private static final class GameComponentImageMatchRepositoryProvider implements Provider<ImageMatchRepository> {
    private final GameComponent gameComponent;

    GameComponentImageMatchRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public ImageMatchRepository get() {
      // A null from the GameComponent fails here with NullPointerException instead of reaching the
      // view-model factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.imageMatchRepository());
    }
  }
}
