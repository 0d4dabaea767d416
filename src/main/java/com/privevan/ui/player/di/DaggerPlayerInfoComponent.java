/*
 * Wires a PlayerInfoViewModel into a PlayerInfoActivity. The Builder requires an ActivityModule
 * and an ApplicationComponent and defaults the PlayerInfoModule. In initialize, the activity from
 * the ActivityModule and the NetworkStatus and UserRepository from the ApplicationComponent feed
 * the module's vmPlayerInfo. The activity and the view model are memoized, so repeated inject
 * calls on one component instance assign the same view model each time.
 */
package com.privevan.ui.player.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.player.PlayerInfoActivity;
import com.privevan.ui.player.PlayerInfoActivity_MembersInjector;
import com.privevan.ui.player.PlayerInfoViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPlayerInfoComponent implements PlayerInfoComponent {
  private final DaggerPlayerInfoComponent playerInfoComponent = this;

  // Memoized so that, within this component, the module always receives the same FragmentActivity
  // from the ActivityModule.
  private Provider<FragmentActivity> activityProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<PlayerInfoViewModel> vmPlayerInfoProvider;

  private DaggerPlayerInfoComponent(ActivityModule activityModuleParam,
      PlayerInfoModule playerInfoModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(activityModuleParam, playerInfoModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final PlayerInfoModule playerInfoModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // vmPlayerInfoProvider captures the three providers above by reference when it is created, so
    // they must be assigned first; reordering these lines would hand it null and fail on the first
    // inject.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These two providers ask the ApplicationComponent on every get(). Their only consumer is the
    // memoized vmPlayerInfoProvider, so each is read once per component.
    this.networkStatusProvider = new NetworkStatusProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.vmPlayerInfoProvider = DoubleCheck.provider(PlayerInfoModule_VmPlayerInfoFactory.create(playerInfoModuleParam, activityProvider, networkStatusProvider, userRepositoryProvider));
  }

  @Override
  public void inject(PlayerInfoActivity activity) {
    injectPlayerInfoActivity(activity);
  }

  private PlayerInfoActivity injectPlayerInfoActivity(PlayerInfoActivity instance) {
    // Uses the static injector rather than a MembersInjector instance, writing the cached view
    // model straight into the activity's vm field.
    PlayerInfoActivity_MembersInjector.injectVm(instance, vmPlayerInfoProvider.get());
    return instance;
  }

  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    NetworkStatusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      // A null NetworkStatus from the ApplicationComponent raises a NullPointerException here
      // instead of reaching the view model.
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
    }
  }

  private static final class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PlayerInfoModule playerInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder playerInfoModule(PlayerInfoModule playerInfoModule) {
      this.playerInfoModule = Preconditions.checkNotNull(playerInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * activityModule is checked before applicationComponent, so if both are unset the
     * IllegalStateException names ActivityModule. If playerInfoModule is unset, it becomes a new
     * instance created with no arguments.
     */
    public PlayerInfoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (playerInfoModule == null) {
        this.playerInfoModule = new PlayerInfoModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPlayerInfoComponent(activityModule, playerInfoModule, applicationComponent);
    }
  }
}
