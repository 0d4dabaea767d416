/*
 * Fills ImageMatchResultActivity.vm with a view model from the provider given at creation.
 * injectMembers draws one value per call, so whether repeated injections share a view model
 * depends on that provider.
 */
package com.privevan.ui.results.imagematch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageMatchResultActivity_MembersInjector implements MembersInjector<ImageMatchResultActivity> {
  private final Provider<ImageMatchResultViewModel> vmProvider;

  public ImageMatchResultActivity_MembersInjector(Provider<ImageMatchResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ImageMatchResultActivity> create(
      Provider<ImageMatchResultViewModel> vmProvider) {
    return new ImageMatchResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ImageMatchResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  /**
   * Static so a component can inject a value it already holds without building this injector.
   */
  public static void injectVm(ImageMatchResultActivity instance, ImageMatchResultViewModel vm) {
    instance.vm = vm;
  }
}
