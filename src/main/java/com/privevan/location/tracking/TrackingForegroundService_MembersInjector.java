/*
 * Puts a CheckInManager and a LocationUploader into the fields of a TrackingForegroundService. It
 * gets them from two Providers that are stored when the injector is built. injectMembers takes one
 * value from each provider, check-in manager first, and writes it into the matching field. The
 * static inject methods make the same writes from values the caller already holds.
 */
package com.privevan.location.tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingForegroundService_MembersInjector
    implements MembersInjector<TrackingForegroundService> {
  private final Provider<CheckInManager> checkInManagerProvider;

  private final Provider<LocationUploader> locationUploaderProvider;

  public TrackingForegroundService_MembersInjector(
      Provider<CheckInManager> checkInManagerProvider,
      Provider<LocationUploader> locationUploaderProvider) {
    this.checkInManagerProvider = checkInManagerProvider;
    this.locationUploaderProvider = locationUploaderProvider;
  }

  public static MembersInjector<TrackingForegroundService> create(
      Provider<CheckInManager> checkInManagerProvider,
      Provider<LocationUploader> locationUploaderProvider) {
    return new TrackingForegroundService_MembersInjector(checkInManagerProvider, locationUploaderProvider);
  }

  @Override
  public void injectMembers(TrackingForegroundService instance) {
    // Each call runs get again, so the service shares an instance with other objects only if the
    // supplied provider caches one.
    injectCheckInManager(instance, checkInManagerProvider.get());
    injectLocationUploader(instance, locationUploaderProvider.get());
  }

  /**
   * Static, so DaggerTrackingComponent can write the field with its own cached providers without
   * building an injector instance.
   */
  public static void injectCheckInManager(TrackingForegroundService instance,
      CheckInManager checkInManager) {
    instance.checkInManager = checkInManager;
  }

  public static void injectLocationUploader(TrackingForegroundService instance,
      LocationUploader locationUploader) {
    instance.locationUploader = locationUploader;
  }
}
