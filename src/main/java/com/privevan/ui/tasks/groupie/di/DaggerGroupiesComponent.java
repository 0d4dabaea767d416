/*
 * Builds and injects a GroupiesActivity's dependencies. ActivityModule and GameComponent are
 * required, while GroupiesModule defaults to a new instance. initialize() chains providers:
 * adapters read the repository, network status and user repository from the GameComponent. These
 * feed a memoized GroupiesViewModel.Factory, and that factory plus the memoized activity yield a
 * memoized view model. inject() then sets vm and rxPermissions, and both are built from the same
 * activity instance.
 */
package com.privevan.ui.tasks.groupie.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.di.ActivityModule_RxPermissionsFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.groupie.GroupieRepository;
import com.privevan.ui.tasks.groupie.GroupiesActivity;
import com.privevan.ui.tasks.groupie.GroupiesActivity_MembersInjector;
import com.privevan.ui.tasks.groupie.GroupiesViewModel;
import com.privevan.user.UserRepository;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGroupiesComponent implements GroupiesComponent {
  private final DaggerGroupiesComponent groupiesComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<GroupiesViewModel> viewModelProvider;

  private Provider<GroupieRepository> groupieRepositoryProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GroupiesViewModel.Factory> viewModelFactoryProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private DaggerGroupiesComponent(ActivityModule activityModuleParam,
      GroupiesModule groupiesModuleParam, GameComponent gameComponentParam) {

    initialize(activityModuleParam, groupiesModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final GroupiesModule groupiesModuleParam, final GameComponent gameComponentParam) {

    // This is assigned first because the view model and RxPermissions providers below both take
    // it. DoubleCheck makes them share one FragmentActivity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These adapters are not memoized, so each get() asks the GameComponent again. Here they are
    // read only when the memoized factory below is first built.
    this.groupieRepositoryProvider = new com_privevan_ui_GameComponent_groupieRepository(gameComponentParam);
    this.networkStatusProvider = new com_privevan_ui_GameComponent_networkStatus(gameComponentParam);
    this.userRepositoryProvider = new com_privevan_ui_GameComponent_userRepository(gameComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(GroupiesModule_ViewModelFactoryFactory.create(groupiesModuleParam, groupieRepositoryProvider, networkStatusProvider, userRepositoryProvider));
    // This reads both providers assigned above, so the order matters: run earlier, it would pass a
    // null field into create.
    this.viewModelProvider = DoubleCheck.provider(GroupiesModule_ViewModelFactory.create(groupiesModuleParam, activityProvider, viewModelFactoryProvider));
    this.rxPermissionsProvider = DoubleCheck.provider(ActivityModule_RxPermissionsFactory.create(activityModuleParam, activityProvider));
  }

  @Override
  public void inject(GroupiesActivity activity) {
    injectGroupiesActivity(activity);
  }

  private GroupiesActivity injectGroupiesActivity(GroupiesActivity instance) {
    // The first inject() runs the whole provider chain. Later calls on this component reuse the
    // same view model and RxPermissions.
    GroupiesActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    GroupiesActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    return instance;
  }

  // Adapts GameComponent.groupieRepository() to a Provider by calling it on every get(). The two
  // classes below do the same for networkStatus() and userRepository().
  private static final class com_privevan_ui_GameComponent_groupieRepository implements Provider<GroupieRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_groupieRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public GroupieRepository get() {
      // A null from the parent component throws NullPointerException here, before it can reach the
      // view model factory.
      return Preconditions.checkNotNullFromComponent(gameComponent.groupieRepository());
    }
  }

  private static final class com_privevan_ui_GameComponent_networkStatus implements Provider<NetworkStatus> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_networkStatus(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.networkStatus());
    }
  }

  private static final class com_privevan_ui_GameComponent_userRepository implements Provider<UserRepository> {
    private final GameComponent gameComponent;

    com_privevan_ui_GameComponent_userRepository(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.userRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private GroupiesModule groupiesModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder groupiesModule(GroupiesModule groupiesModule) {
      this.groupiesModule = Preconditions.checkNotNull(groupiesModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public GroupiesComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // GroupiesModule is optional: if none was set, a new instance from its no-argument
      // constructor is used.
      if (groupiesModule == null) {
        this.groupiesModule = new GroupiesModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGroupiesComponent(activityModule, groupiesModule, gameComponent);
    }
  }
}
