/*
 * Creates EditTeamViewModel from three providers. get() resolves the network status, the upload
 * API and the event repository in that order and passes them to the constructor through
 * newInstance. The factory keeps no instance, so each get() yields a new view model. create is the
 * static way to build the factory, and newInstance serves callers that already hold the three
 * values.
 */
package com.privevan.ui.teams.editTeam;

import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.upload.data.api.UploadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTeamViewModel_Factory implements Factory<EditTeamViewModel> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<UploadApi> uploadsProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public EditTeamViewModel_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<UploadApi> uploadsProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.uploadsProvider = uploadsProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public EditTeamViewModel get() {
    // Providers are resolved here on every call rather than at construction, so a dependency that
    // is not yet available only fails when a view model is requested.
    return newInstance(networkStatusProvider.get(), uploadsProvider.get(), eventRepositoryProvider.get());
  }

  public static EditTeamViewModel_Factory create(Provider<NetworkStatus> networkStatusProvider,
      Provider<UploadApi> uploadsProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new EditTeamViewModel_Factory(networkStatusProvider, uploadsProvider, eventRepositoryProvider);
  }

  public static EditTeamViewModel newInstance(NetworkStatus networkStatus, UploadApi uploads,
      EventRepository eventRepository) {
    return new EditTeamViewModel(networkStatus, uploads, eventRepository);
  }
}
