/*
 * Fills ImageMatchResultDetailActivity.vm after the activity exists: injectMembers asks the stored
 * provider for a view model and hands it to injectVm, which assigns the field.
 */
package com.privevan.ui.results.imagematch.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageMatchResultDetailActivity_MembersInjector implements MembersInjector<ImageMatchResultDetailActivity> {
  private final Provider<ImageMatchResultDetailViewModel> vmProvider;

  public ImageMatchResultDetailActivity_MembersInjector(
      Provider<ImageMatchResultDetailViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<ImageMatchResultDetailActivity> create(
      Provider<ImageMatchResultDetailViewModel> vmProvider) {
    return new ImageMatchResultDetailActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(ImageMatchResultDetailActivity instance) {
    // One provider call per injection; calling this twice replaces the field with whatever the
    // provider returns next.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(ImageMatchResultDetailActivity instance,
      ImageMatchResultDetailViewModel vm) {
    instance.vm = vm;
  }
}
