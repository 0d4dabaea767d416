/*
 * Places an ExpertResultViewModel into an activity in one of two ways: through injectMembers,
 * which asks the held provider for a value on each call, or through the static injectVm, which
 * DaggerExpertResultComponent calls with a value it has already resolved.
 */
package com.privevan.ui.results.expert;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertResultActivity_MembersInjector implements MembersInjector<ExpertResultActivity> {
  private final Provider<ExpertResultViewModel> vmProvider;

  public ExpertResultActivity_MembersInjector(Provider<ExpertResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ExpertResultActivity> create(
      Provider<ExpertResultViewModel> vmProvider) {
    return new ExpertResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ExpertResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ExpertResultActivity instance, ExpertResultViewModel vm) {
    // Assigns the field directly, so the activity's vm field cannot be private.
    instance.vm = vm;
  }
}
