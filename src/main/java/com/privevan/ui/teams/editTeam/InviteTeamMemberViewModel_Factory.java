/*
 * Constructs InviteTeamMemberViewModel from a network status and an event repository. get()
 * resolves both providers on every call, network status first, and hands the values to the
 * constructor through newInstance, so repeated calls give separate view models. create wraps the
 * constructor without checking its arguments.
 */
package com.privevan.ui.teams.editTeam;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteTeamMemberViewModel_Factory implements Factory<InviteTeamMemberViewModel> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public InviteTeamMemberViewModel_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public InviteTeamMemberViewModel get() {
    return newInstance(networkStatusProvider.get(), eventRepositoryProvider.get());
  }

  public static InviteTeamMemberViewModel_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new InviteTeamMemberViewModel_Factory(networkStatusProvider, eventRepositoryProvider);
  }

  public static InviteTeamMemberViewModel newInstance(NetworkStatus networkStatus,
      EventRepository eventRepository) {
    // Usable without any providers, for callers that already hold both dependencies.
    return new InviteTeamMemberViewModel(networkStatus, eventRepository);
  }
}
