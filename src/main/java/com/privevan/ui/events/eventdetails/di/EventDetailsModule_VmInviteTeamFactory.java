/*
 * Supplies the InviteTeamMemberViewModel by passing the activity, network status and event
 * repository to the module's vmInviteTeam method. Each get() resolves all three inputs from the
 * stored providers in that order and calls the module again, so caching is left to whatever wraps
 * this factory. The static create and vmInviteTeam methods let callers build the factory or make
 * the module call directly.
 */
package com.privevan.ui.events.eventdetails.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.teams.editTeam.InviteTeamMemberViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsModule_VmInviteTeamFactory implements Factory<InviteTeamMemberViewModel> {
  private final EventDetailsModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public EventDetailsModule_VmInviteTeamFactory(EventDetailsModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public InviteTeamMemberViewModel get() {
    return vmInviteTeam(module, activityProvider.get(), networkStatusProvider.get(), eventRepositoryProvider.get());
  }

  public static EventDetailsModule_VmInviteTeamFactory create(EventDetailsModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new EventDetailsModule_VmInviteTeamFactory(module, activityProvider, networkStatusProvider, eventRepositoryProvider);
  }

  public static InviteTeamMemberViewModel vmInviteTeam(EventDetailsModule instance,
      FragmentActivity activity, NetworkStatus networkStatus, EventRepository eventRepository) {
    // A null view model from the module fails here with an exception rather than being returned to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.vmInviteTeam(activity, networkStatus, eventRepository));
  }
}
