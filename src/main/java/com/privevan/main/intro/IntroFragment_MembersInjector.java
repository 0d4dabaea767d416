/*
 * Dagger members injector for IntroFragment: injectMembers takes an IntroViewModel from the
 * provider on each call and writes it into the fragment's vm field through the static injectVm.
 */
package com.privevan.main.intro;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  private final Provider<IntroViewModel> vmProvider;

  public IntroFragment_MembersInjector(Provider<IntroViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<IntroFragment> create(Provider<IntroViewModel> vmProvider) {
    return new IntroFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(IntroFragment instance, IntroViewModel vm) {
    instance.vm = vm;
  }
}
