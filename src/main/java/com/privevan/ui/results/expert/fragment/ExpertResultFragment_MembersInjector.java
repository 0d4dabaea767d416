/*
 * Sets an ExpertResultFragment's vm field either through injectMembers, which asks the held
 * provider for a view model each time, or through the static injectVm, which the fragment
 * component calls with a value it has already resolved.
 */
package com.privevan.ui.results.expert.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertResultFragment_MembersInjector implements MembersInjector<ExpertResultFragment> {
  private final Provider<ExpertResultFragmentViewModel> vmProvider;

  public ExpertResultFragment_MembersInjector(Provider<ExpertResultFragmentViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ExpertResultFragment> create(
      Provider<ExpertResultFragmentViewModel> vmProvider) {
    return new ExpertResultFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ExpertResultFragment instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ExpertResultFragment instance, ExpertResultFragmentViewModel vm) {
    instance.vm = vm;
  }
}
