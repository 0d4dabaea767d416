/*
 * Gives an ExpertListActivity its ExpertViewModel: injectMembers asks the provider for a value on
 * each call and writes it straight into the activity's vm field through injectVm, which can also
 * be called on its own with an instance already in hand.
 */
package com.privevan.ui.tasks.expert;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExpertListActivity_MembersInjector implements MembersInjector<ExpertListActivity> {
  private final Provider<ExpertViewModel> vmProvider;

  public ExpertListActivity_MembersInjector(Provider<ExpertViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ExpertListActivity> create(Provider<ExpertViewModel> vmProvider) {
    return new ExpertListActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ExpertListActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ExpertListActivity instance, ExpertViewModel vm) {
    instance.vm = vm;
  }
}
