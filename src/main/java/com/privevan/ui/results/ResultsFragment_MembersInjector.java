/*
 * Sets the vm field of a ResultsFragment from a Provider of ResultsViewModel when Dagger injects
 * the fragment's members.
 */
package com.privevan.ui.results;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsFragment_MembersInjector implements MembersInjector<ResultsFragment> {
  private final Provider<ResultsViewModel> vmProvider;

  public ResultsFragment_MembersInjector(Provider<ResultsViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ResultsFragment> create(Provider<ResultsViewModel> vmProvider) {
    return new ResultsFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ResultsFragment instance) {
    // The provider is asked once per injection, so any reuse of the view model depends on that
    // provider.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ResultsFragment instance, ResultsViewModel vm) {
    instance.vm = vm;
  }
}
