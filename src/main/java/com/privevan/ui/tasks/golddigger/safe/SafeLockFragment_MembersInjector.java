/*
 * Sets a SafeLockFragment's vm field: injectMembers takes one view model from vmProvider and
 * passes it to the static injectVm, which a component can also call directly.
 */
package com.privevan.ui.tasks.golddigger.safe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeLockFragment_MembersInjector implements MembersInjector<SafeLockFragment> {
  private final Provider<SafeLockViewModel> vmProvider;

  public SafeLockFragment_MembersInjector(Provider<SafeLockViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<SafeLockFragment> create(Provider<SafeLockViewModel> vmProvider) {
    return new SafeLockFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(SafeLockFragment instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * This is a plain field write, and null is stored without any check.
   */
  public static void injectVm(SafeLockFragment instance, SafeLockViewModel vm) {
    instance.vm = vm;
  }
}
