/*
 * Wires a NotificationsViewModel into a NotificationsFragment. The Builder collects a
 * FragmentModule, an optional NotificationsModule and a GameComponent, and the constructor links
 * the providers once in initialize. The two repositories come from the GameComponent and feed the
 * module's vmFactory; that factory, together with the fragment, then feeds the module's vm. The
 * fragment, the factory and the view model are memoized, so one component instance yields a single
 * NotificationsViewModel however often inject runs.
 */
package com.privevan.ui.notifications.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.notifications.NotificationsFragment;
import com.privevan.ui.notifications.NotificationsFragment_MembersInjector;
import com.privevan.ui.notifications.NotificationsViewModel;
import com.privevan.ui.notifications.data.NotificationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNotificationsComponent implements NotificationsComponent {
  private final DaggerNotificationsComponent notificationsComponent = this;

  // Holds the DoubleCheck wrapper around the FragmentModule's fragment, so every consumer inside
  // this component receives the same Fragment.
  private Provider<Fragment> fragmentProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<NotificationsViewModel.Factory> vmFactoryProvider;

  private Provider<NotificationsViewModel> vmProvider;

  private DaggerNotificationsComponent(FragmentModule fragmentModuleParam,
      NotificationsModule notificationsModuleParam, GameComponent gameComponentParam) {

    initialize(fragmentModuleParam, notificationsModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final NotificationsModule notificationsModuleParam,
      final GameComponent gameComponentParam) {
    // The order matters because vmFactoryProvider captures the two repository providers, and
    // vmProvider captures fragmentProvider and vmFactoryProvider. Each must be assigned before the
    // line that reads it, or a null provider would be stored and the first inject would fail.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // The repository providers are not wrapped in DoubleCheck, so each get() asks the
    // GameComponent again. Their only consumer is the memoized vmFactoryProvider, so each is read
    // once per component.
    this.eventRepositoryProvider = new EventRepositoryProvider(gameComponentParam);
    this.notificationRepositoryProvider = new GameNotificationRepositoryProvider(gameComponentParam);
    this.vmFactoryProvider = DoubleCheck.provider(NotificationsModule_VmFactoryFactory.create(notificationsModuleParam, eventRepositoryProvider, notificationRepositoryProvider));
    this.vmProvider = DoubleCheck.provider(NotificationsModule_VmFactory.create(notificationsModuleParam, fragmentProvider, vmFactoryProvider));
  }

  @Override
  public void inject(NotificationsFragment fragment) {
    injectNotificationsFragment(fragment);
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    // The first call builds the whole chain. Later inject calls on this component, even for a
    // different fragment, receive the same cached NotificationsViewModel.
    NotificationsFragment_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  private static final class EventRepositoryProvider implements Provider<EventRepository> {
    private final GameComponent gameComponent;

    EventRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public EventRepository get() {
      // checkNotNullFromComponent throws a NullPointerException if the GameComponent returns null,
      // turning a missing binding into an immediate failure.
      return Preconditions.checkNotNullFromComponent(gameComponent.eventRepository());
    }
  }

  private static final class GameNotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final GameComponent gameComponent;

    GameNotificationRepositoryProvider(GameComponent gameComponent) {
      this.gameComponent = gameComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNullFromComponent(gameComponent.notificationRepository());
    }
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private NotificationsModule notificationsModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * fragmentModule and gameComponent are required and are checked in that order, so if both are
     * missing the IllegalStateException names FragmentModule. notificationsModule falls back to a
     * fresh instance, which can be created with no arguments.
     */
    public NotificationsComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerNotificationsComponent(fragmentModule, notificationsModule, gameComponent);
    }
  }
}
