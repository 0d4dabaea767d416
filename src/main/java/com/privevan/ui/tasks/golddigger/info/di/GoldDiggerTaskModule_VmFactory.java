/*
 * Supplies a GoldDiggerTaskViewModel by fetching the activity and the repository from their
 * providers on each get and passing both to GoldDiggerTaskModule.vm. The providers are only stored
 * at construction, so the chain can be assembled before any dependency exists. Any caching comes
 * from whoever wraps this factory, as DaggerGoldDiggerTaskComponent does with DoubleCheck.
 */
package com.privevan.ui.tasks.golddigger.info.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoldDiggerTaskModule_VmFactory implements Factory<GoldDiggerTaskViewModel> {
  private final GoldDiggerTaskModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  public GoldDiggerTaskModule_VmFactory(GoldDiggerTaskModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.goldDiggerRepositoryProvider = goldDiggerRepositoryProvider;
  }

  @Override
  public GoldDiggerTaskViewModel get() {
    // The activity is resolved before the repository, and a provider that throws stops the call
    // before the module runs.
    return vm(module, activityProvider.get(), goldDiggerRepositoryProvider.get());
  }

  public static GoldDiggerTaskModule_VmFactory create(GoldDiggerTaskModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<GoldDiggerRepository> goldDiggerRepositoryProvider) {
    return new GoldDiggerTaskModule_VmFactory(module, activityProvider, goldDiggerRepositoryProvider);
  }

  /**
   * This static form lets a caller that already holds the activity and the repository use the
   * module's logic without going through providers.
   */
  public static GoldDiggerTaskViewModel vm(GoldDiggerTaskModule instance, FragmentActivity activity,
      GoldDiggerRepository goldDiggerRepository) {
    // Throws NullPointerException if the module's vm method returns null.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, goldDiggerRepository));
  }
}
