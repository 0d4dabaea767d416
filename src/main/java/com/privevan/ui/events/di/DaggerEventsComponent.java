/*
 * Builds the object graph for the events list screen and injects its view model into an
 * EventsActivity. A Builder takes an ActivityModule, an EventsModule and an ApplicationComponent,
 * all three required. initialize then sets up providers in a chain: the event, notification and
 * user repositories are fetched from the ApplicationComponent and combined into an
 * EventsViewModel.Factory, and that factory plus the activity yield the EventsViewModel. The
 * activity, factory and view model providers are wrapped by DoubleCheck, so each yields one shared
 * instance per component.
 */
package com.privevan.ui.events.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.eventlist.EventsActivity;
import com.privevan.ui.events.eventlist.EventsActivity_MembersInjector;
import com.privevan.ui.events.eventlist.EventsViewModel;
import com.privevan.ui.notifications.data.GlobalNotificationRepository;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEventsComponent implements EventsComponent {
  private final DaggerEventsComponent eventsComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<EventRepository> eventsRepositoryProvider;

  private Provider<GlobalNotificationRepository> notificationRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<EventsViewModel.Factory> vmFactoryProvider;

  private Provider<EventsViewModel> vmProvider;

  private DaggerEventsComponent(ActivityModule activityModuleParam,
      EventsModule eventsModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(activityModuleParam, eventsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final EventsModule eventsModuleParam, final ApplicationComponent applicationComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // The three repository providers are plain wrappers without DoubleCheck, so every get() calls
    // back into the ApplicationComponent.
    this.eventsRepositoryProvider = new EventsRepositoryProvider(applicationComponentParam);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    // Relies on the three repository providers being assigned above; create() keeps the field
    // values as they are at this point, so moving this line earlier would capture nulls.
    this.vmFactoryProvider = DoubleCheck.provider(EventsModule_VmFactoryFactory.create(eventsModuleParam, eventsRepositoryProvider, notificationRepositoryProvider, userRepositoryProvider));
    // Assigned last because it depends on both activityProvider and vmFactoryProvider. Since
    // vmFactoryProvider is backed by DoubleCheck, the repositories are looked up only once, when
    // the factory is first built.
    this.vmProvider = DoubleCheck.provider(EventsModule_VmFactory.create(eventsModuleParam, activityProvider, vmFactoryProvider));
  }

  @Override
  public void inject(EventsActivity eventsActivity) {
    injectEventsActivity(eventsActivity);
  }

  private EventsActivity injectEventsActivity(EventsActivity instance) {
    // The first call builds the whole chain: activity, repositories, factory, then view model.
    // Later calls on this component reuse the same view model.
    EventsActivity_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private EventsModule eventsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder eventsModule(EventsModule eventsModule) {
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The setters already reject null, so these checks only catch a setter that was never called;
     * unlike SendImageModule in the send-image builder, no input gets a default value.
     */
    public EventsComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(eventsModule, EventsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEventsComponent(activityModule, eventsModule, applicationComponent);
    }
  }

  private static final class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // Like the other two wrappers, throws if the ApplicationComponent returns null, instead of
      // passing null into the view model factory.
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }

  private static final class NotificationRepositoryProvider implements Provider<GlobalNotificationRepository> {
    private final ApplicationComponent applicationComponent;

    NotificationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GlobalNotificationRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.notificationRepository());
    }
  }

  private static final class EventsRepositoryProvider implements Provider<EventRepository> {
    private final ApplicationComponent applicationComponent;

    EventsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.eventsRepository());
    }
  }
}
