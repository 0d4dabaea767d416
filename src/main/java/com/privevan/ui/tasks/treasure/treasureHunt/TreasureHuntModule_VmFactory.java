/*
 * Builds an ArGameViewModel by resolving an activity, a network status and four repositories from
 * their providers and handing them to TreasureHuntModule.vm. The constructor and create only store
 * references, and nothing is resolved until get() runs. Each get() call resolves every provider
 * again and asks the module for a new result, so any reuse of the view model depends on how a
 * caller wraps this factory. The static vm method is the one place that calls the module and
 * rejects a null result.
 */
package com.privevan.ui.tasks.treasure.treasureHunt;

import androidx.fragment.app.FragmentActivity;

import com.privevan.common.network.NetworkStatus;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreasureHuntModule_VmFactory implements Factory<ArGameViewModel> {
  /**
   * Module instance whose own vm method does the real construction; this class only gathers its
   * arguments.
   */
  private final TreasureHuntModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<DetectiveRepository> detectiveRepositoryProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  private final Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public TreasureHuntModule_VmFactory(TreasureHuntModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.detectiveRepositoryProvider = detectiveRepositoryProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
    this.goldDiggerRepositoryProvider = goldDiggerRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public ArGameViewModel get() {
    // Java evaluates these arguments left to right, so the activity is resolved first; if any
    // provider throws, the providers after it are never asked.
    return vm(module, activityProvider.get(), networkStatusProvider.get(),
        detectiveRepositoryProvider.get(), treasureRepositoryProvider.get(),
        goldDiggerRepositoryProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Static entry point that a component uses to obtain this factory; it performs no resolution or
   * null checks on the providers passed in.
   */
  public static TreasureHuntModule_VmFactory create(TreasureHuntModule module,
      Provider<FragmentActivity> activityProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<DetectiveRepository> detectiveRepositoryProvider,
      Provider<TreasureRepository> treasureRepositoryProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new TreasureHuntModule_VmFactory(module, activityProvider, networkStatusProvider,
        detectiveRepositoryProvider, treasureRepositoryProvider, goldDiggerRepositoryProvider,
        locationRepositoryProvider);
  }

  /**
   * Callable without a factory instance when a caller already holds concrete dependencies rather
   * than providers.
   */
  public static ArGameViewModel vm(TreasureHuntModule instance, FragmentActivity activity,
      NetworkStatus networkStatus, DetectiveRepository detectiveRepository,
      TreasureRepository treasureRepository, GoldDiggerRepository goldDiggerRepository,
      LocationRepository locationRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null view model fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, networkStatus,
        detectiveRepository, treasureRepository, goldDiggerRepository, locationRepository));
  }
}
