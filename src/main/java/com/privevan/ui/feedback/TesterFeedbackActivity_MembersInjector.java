/*
 * Sets the vm field of a TesterFeedbackActivity to a view model. It does this either through
 * injectMembers, which reads the stored provider, or through the static injectVm helper, which a
 * component can call with a view model it already holds.
 */
package com.privevan.ui.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TesterFeedbackActivity_MembersInjector implements MembersInjector<TesterFeedbackActivity> {
  private final Provider<TesterFeedbackViewModel> vmProvider;

  public TesterFeedbackActivity_MembersInjector(Provider<TesterFeedbackViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<TesterFeedbackActivity> create(
      Provider<TesterFeedbackViewModel> vmProvider) {
    return new TesterFeedbackActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(TesterFeedbackActivity instance) {
    // Calls get() on every injection, so whether activities share a view model depends on the
    // provider passed in.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(TesterFeedbackActivity instance, TesterFeedbackViewModel vm) {
    instance.vm = vm;
  }
}
