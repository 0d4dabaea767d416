/*
 * Sets the vm field of a ResultRouteActivity. injectMembers pulls a view model from its provider
 * on each call, while the static injectVm assigns a view model the caller already has. Writing the
 * field directly means vm must not be private.
 */
package com.privevan.ui.results.route;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultRouteActivity_MembersInjector implements MembersInjector<ResultRouteActivity> {
  private final Provider<ResultRouteViewModel> vmProvider;

  public ResultRouteActivity_MembersInjector(Provider<ResultRouteViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ResultRouteActivity> create(
      Provider<ResultRouteViewModel> vmProvider) {
    return new ResultRouteActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ResultRouteActivity instance) {
    // A new provider get per call; whether that yields a shared instance depends on the provider
    // passed in.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ResultRouteActivity instance, ResultRouteViewModel vm) {
    instance.vm = vm;
  }
}
