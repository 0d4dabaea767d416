/*
 * Dagger factory that makes a TreasureListViewModel by calling TreasureListModule.vm with an
 * activity and two repositories drawn from providers. The component wraps it in DoubleCheck, so
 * get here runs once per component. The static vm method lets the same call be made with
 * ready-made arguments.
 */
package com.privevan.ui.tasks.treasure.treasureList;

import androidx.fragment.app.FragmentActivity;

import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreasureListModule_VmFactory implements Factory<TreasureListViewModel> {
  private final TreasureListModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<TreasureRepository> treasureRepositoryProvider;

  public TreasureListModule_VmFactory(TreasureListModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<LocationRepository> locationProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.locationProvider = locationProvider;
    this.treasureRepositoryProvider = treasureRepositoryProvider;
  }

  @Override
  public TreasureListViewModel get() {
    // Each get pulls values from all three providers in the order activity, location repository,
    // treasure repository, then delegates to the static vm.
    return vm(module, activityProvider.get(), locationProvider.get(), treasureRepositoryProvider.get());
  }

  public static TreasureListModule_VmFactory create(TreasureListModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<LocationRepository> locationProvider,
      Provider<TreasureRepository> treasureRepositoryProvider) {
    return new TreasureListModule_VmFactory(module, activityProvider, locationProvider, treasureRepositoryProvider);
  }

  public static TreasureListViewModel vm(TreasureListModule instance, FragmentActivity activity,
      LocationRepository location, TreasureRepository treasureRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module's vm method returns null,
    // so a null view model never reaches the activity.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, location, treasureRepository));
  }
}
