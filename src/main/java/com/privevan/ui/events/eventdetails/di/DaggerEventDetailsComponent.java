/*
 * Wires the event details screen and two team-editing screens. A Builder collects an activity
 * module, an optional event details module and the application component, and the constructor
 * builds the provider graph once in initialize. Values owned by the application component are
 * fetched through small adapter providers that reject null, while per-activity objects are wrapped
 * in DoubleCheck so each is created at most once per component. The inject overloads then write
 * those values into activity fields, except that the edit-team view model is built fresh on every
 * injection.
 */
package com.privevan.ui.events.eventdetails.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.di.ActivityModule_RxPermissionsFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.eventdetails.EventDetailsActivity;
import com.privevan.ui.events.eventdetails.EventDetailsActivity_MembersInjector;
import com.privevan.ui.events.eventdetails.EventDetailsViewModel;
import com.privevan.ui.teams.editTeam.EditTeamActivity;
import com.privevan.ui.teams.editTeam.EditTeamActivity_MembersInjector;
import com.privevan.ui.teams.editTeam.EditTeamViewModel;
import com.privevan.ui.teams.editTeam.InviteTeamMemberActivity;
import com.privevan.ui.teams.editTeam.InviteTeamMemberActivity_MembersInjector;
import com.privevan.ui.teams.editTeam.InviteTeamMemberViewModel;
import com.privevan.user.UserRepository;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEventDetailsComponent implements EventDetailsComponent {
  private final DaggerEventDetailsComponent eventDetailsComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<EventRepository> eventsRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<EventDetailsViewModel.Factory> vmFactoryProvider;

  private Provider<EventDetailsViewModel> vmProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<InviteTeamMemberViewModel> vmInviteTeamProvider;

  /**
   * Kept after construction because editTeamViewModel reads application services from it on every
   * call, not through a stored provider.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerEventDetailsComponent(ActivityModule activityModuleParam,
      EventDetailsModule eventDetailsModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

    initialize(activityModuleParam, eventDetailsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new EditTeamViewModel on each call with no caching; a null from any of the three
   * application services throws before the constructor runs.
   */
  private EditTeamViewModel editTeamViewModel() {
    return new EditTeamViewModel(Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus()),
        Preconditions.checkNotNullFromComponent(applicationComponent.uploadApi()),
        Preconditions.checkNotNullFromComponent(applicationComponent.eventsRepository()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final EventDetailsModule eventDetailsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters: each provider below is handed only providers assigned above it, because the
    // factories keep the references they receive, and a field still null at that point would be
    // captured as null.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    this.eventsRepositoryProvider = new com_privevan_ApplicationComponent_eventsRepository(applicationComponentParam);
    this.userRepositoryProvider = new com_privevan_ApplicationComponent_userRepository(applicationComponentParam);
    // Cached, so one view model factory serves this component, and the repositories it needs are
    // looked up only when it is first built.
    this.vmFactoryProvider = DoubleCheck.provider(EventDetailsModule_VmFactoryFactory.create(eventDetailsModuleParam, eventsRepositoryProvider, userRepositoryProvider));
    // Also cached, so repeated inject calls on this component hand out the same
    // EventDetailsViewModel instance.
    this.vmProvider = DoubleCheck.provider(EventDetailsModule_VmFactory.create(eventDetailsModuleParam, activityProvider, vmFactoryProvider));
    this.rxPermissionsProvider = DoubleCheck.provider(ActivityModule_RxPermissionsFactory.create(activityModuleParam, activityProvider));
    // Not cached itself, but its only user is the cached invite view model provider, so it is read
    // once, when that view model is first created.
    this.networkStatusProvider = new com_privevan_ApplicationComponent_networkStatus(applicationComponentParam);
    this.vmInviteTeamProvider = DoubleCheck.provider(EventDetailsModule_VmInviteTeamFactory.create(eventDetailsModuleParam, activityProvider, networkStatusProvider, eventsRepositoryProvider));
  }

  @Override
  public void inject(EventDetailsActivity activity) {
    injectEventDetailsActivity(activity);
  }

  @Override
  public void inject(EditTeamActivity activity) {
    injectEditTeamActivity(activity);
  }

  @Override
  public void inject(InviteTeamMemberActivity activity) {
    injectInviteTeamMemberActivity(activity);
  }

  private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity instance) {
    // Both providers are cached, so the first injection resolves the view model and permissions
    // objects and later injections reuse them.
    EventDetailsActivity_MembersInjector.injectVm(instance, vmProvider.get());
    EventDetailsActivity_MembersInjector.injectPermissions(instance, rxPermissionsProvider.get());
    return instance;
  }

  private EditTeamActivity injectEditTeamActivity(EditTeamActivity instance) {
    // Unlike the other two screens, this one receives a view model built for this call rather than
    // a cached one.
    EditTeamActivity_MembersInjector.injectVm(instance, editTeamViewModel());
    return instance;
  }

  private InviteTeamMemberActivity injectInviteTeamMemberActivity(InviteTeamMemberActivity instance) {
    InviteTeamMemberActivity_MembersInjector.injectVm(instance, vmInviteTeamProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private EventDetailsModule eventDetailsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null fails here at once rather than later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder eventDetailsModule(EventDetailsModule eventDetailsModule) {
      this.eventDetailsModule = Preconditions.checkNotNull(eventDetailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The activity module and application component are required, and build fails without them;
     * only the event details module may be omitted and gets a default instance.
     */
    public EventDetailsComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (eventDetailsModule == null) {
        this.eventDetailsModule = new EventDetailsModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEventDetailsComponent(activityModule, eventDetailsModule, applicationComponent);
    }
  }

  /**
   * Adapts one application component accessor into a Provider so the factories can depend on it;
   * each get() calls the accessor again and fails on null.
   */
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

  private static final class com_privevan_ApplicationComponent_networkStatus implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_networkStatus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
    }
  }
}
