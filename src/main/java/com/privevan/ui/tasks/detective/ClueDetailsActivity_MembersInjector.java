/*
 * Sets the view-model field of a ClueDetailsActivity from a provider: injectMembers pulls one
 * value from the stored provider and hands it to the static injectVm, which
 * DaggerDetectiveComponent also calls directly with its own cached instance.
 */
package com.privevan.ui.tasks.detective;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClueDetailsActivity_MembersInjector implements MembersInjector<ClueDetailsActivity> {
  private final Provider<ClueDetailsViewModel> vmProvider;

  public ClueDetailsActivity_MembersInjector(Provider<ClueDetailsViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ClueDetailsActivity> create(
      Provider<ClueDetailsViewModel> vmProvider) {
    return new ClueDetailsActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ClueDetailsActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ClueDetailsActivity instance, ClueDetailsViewModel vm) {
    instance.vm = vm;
  }
}
