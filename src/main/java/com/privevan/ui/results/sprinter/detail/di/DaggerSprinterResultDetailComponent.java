/*
 * Builds the object graph for SprinterResultDetailActivity from an ActivityModule and a
 * SprinterResultDetailModule, and both are required. initialize wires three cached providers: the
 * activity, a view model factory built from the module's Game, and the view model built from that
 * activity and factory. inject then writes the cached view model into the activity, so every
 * activity injected through one component instance receives the same view model.
 */
package com.privevan.ui.results.sprinter.detail.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.api.pacman.struct.Game;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailActivity;
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailActivity_MembersInjector;
import com.privevan.ui.results.sprinter.detail.SprinterResultDetailViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSprinterResultDetailComponent implements SprinterResultDetailComponent {
  private final DaggerSprinterResultDetailComponent sprinterResultDetailComponent = this;

  private Provider<SprinterResultDetailViewModel.Factory> viewModelFactoryProvider;

  private Provider<Game> gameProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<SprinterResultDetailViewModel> viewModelProvider;

  private DaggerSprinterResultDetailComponent(ActivityModule activityModuleParam,
      SprinterResultDetailModule sprinterResultDetailModuleParam) {

    initialize(activityModuleParam, sprinterResultDetailModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final SprinterResultDetailModule sprinterResultDetailModuleParam) {
    // Providers are created in dependency order because each create call captures the provider
    // values passed to it; building viewModelProvider before activityProvider would capture null
    // and fail on the first get.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // The Game provider is assigned inline as it is built, and DoubleCheck makes the module's
    // game() and viewModelFactory() run at most once per component.
    this.viewModelFactoryProvider = DoubleCheck.provider(SprinterResultDetailModule_ViewModelFactoryFactory.create(sprinterResultDetailModuleParam, gameProvider = DoubleCheck.provider(SprinterResultDetailModule_GameFactory.create(sprinterResultDetailModuleParam))));
    this.viewModelProvider = DoubleCheck.provider(SprinterResultDetailModule_ViewModelFactory.create(sprinterResultDetailModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(SprinterResultDetailActivity activity) {
    injectSprinterResultDetailActivity(activity);
  }

  private SprinterResultDetailActivity injectSprinterResultDetailActivity(
      SprinterResultDetailActivity instance) {
    SprinterResultDetailActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SprinterResultDetailModule sprinterResultDetailModule;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected here with NullPointerException rather than being deferred to
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder sprinterResultDetailModule(SprinterResultDetailModule sprinterResultDetailModule) {
      this.sprinterResultDetailModule = Preconditions.checkNotNull(sprinterResultDetailModule);
      return this;
    }

    public SprinterResultDetailComponent build() {
      // Both modules must have been set; a missing one makes build throw IllegalStateException
      // naming the module class.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(sprinterResultDetailModule, SprinterResultDetailModule.class);
      return new DaggerSprinterResultDetailComponent(activityModule, sprinterResultDetailModule);
    }
  }
}
