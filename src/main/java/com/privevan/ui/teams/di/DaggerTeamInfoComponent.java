/*
 * Builds and holds the dependency graph behind the team screen and uses it to fill in a
 * TeamsFragment. The Builder collects a FragmentModule, a TeamInfoModule and an
 * ApplicationComponent, and build() insists on all three before calling the constructor. The
 * constructor runs initialize, which wires the providers into a chain: the fragment comes from
 * FragmentModule, four shared services come from ApplicationComponent, and all five feed the view
 * model factory. inject writes the view model into the fragment. The fragment and view model
 * providers are cached, so one component instance hands the same TeamsViewModel to every fragment
 * it injects.
 */
package com.privevan.ui.teams.di;

import androidx.fragment.app.Fragment;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.teams.TeamRepository;
import com.privevan.ui.teams.TeamsFragment;
import com.privevan.ui.teams.TeamsFragment_MembersInjector;
import com.privevan.ui.teams.TeamsViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeamInfoComponent implements TeamInfoComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so FragmentModule is asked for the fragment at most once
   * per component.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TeamRepository> teamRepositoryProvider;

  private Provider<EventRepository> eventsRepositoryProvider;

  private Provider<TeamsViewModel> vmPlayerInfoProvider;

  private final DaggerTeamInfoComponent teamInfoComponent = this;

  private DaggerTeamInfoComponent(FragmentModule fragmentModuleParam,
      TeamInfoModule teamInfoModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(fragmentModuleParam, teamInfoModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final TeamInfoModule teamInfoModuleParam, final ApplicationComponent applicationComponentParam) {
    // The five dependency providers must be assigned before the view model provider below is
    // created, because it captures these field values at that moment and would capture null
    // otherwise.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // This provider and the next three are not cached: each get() calls the ApplicationComponent
    // method again, so ApplicationComponent alone decides whether the same instance comes back.
    this.networkStatusProvider = new com_privevan_ApplicationComponent_networkStatus(applicationComponentParam);
    this.userRepositoryProvider = new com_privevan_ApplicationComponent_userRepository(applicationComponentParam);
    this.teamRepositoryProvider = new com_privevan_ApplicationComponent_teamRepository(applicationComponentParam);
    this.eventsRepositoryProvider = new com_privevan_ApplicationComponent_eventsRepository(applicationComponentParam);
    // The factory receives provider objects rather than values, so nothing is resolved until the
    // first get(); DoubleCheck then keeps that first TeamsViewModel for all later calls.
    this.vmPlayerInfoProvider = DoubleCheck.provider(TeamInfoModule_VmPlayerInfoFactory.create(teamInfoModuleParam, fragmentProvider, networkStatusProvider, userRepositoryProvider, teamRepositoryProvider, eventsRepositoryProvider));
  }

  @Override
  public void inject(TeamsFragment fragment) {
    injectTeamsFragment(fragment);
  }

  private TeamsFragment injectTeamsFragment(TeamsFragment instance) {
    // The first injection builds the view model and the fragment; later injections reuse the
    // cached one.
    TeamsFragment_MembersInjector.injectVmTeam(instance, vmPlayerInfoProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once via checkNotNull; calling a setter twice keeps the last
   * value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private TeamInfoModule teamInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder teamInfoModule(TeamInfoModule teamInfoModule) {
      this.teamInfoModule = Preconditions.checkNotNull(teamInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TeamInfoComponent build() {
      // Throws if any of the three inputs was never set, so a component can never be built with a
      // missing dependency.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(teamInfoModule, TeamInfoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTeamInfoComponent(fragmentModule, teamInfoModule, applicationComponent);
    }
  }

  /**
   * Adapts one ApplicationComponent method into a Provider; the three classes below do the same
   * for the other services.
   */
  private static final class com_privevan_ApplicationComponent_networkStatus implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_networkStatus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      // The method is called on every get(); a null result is turned into an exception here
      // instead of reaching the view model.
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
    }
  }

  private static final class com_privevan_ApplicationComponent_userRepository implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_userRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }

  private static final class com_privevan_ApplicationComponent_teamRepository implements Provider<TeamRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_teamRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeamRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.teamRepository());
    }
  }

  private static final class com_privevan_ApplicationComponent_eventsRepository implements Provider<EventRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_eventsRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.eventsRepository());
    }
  }
}
