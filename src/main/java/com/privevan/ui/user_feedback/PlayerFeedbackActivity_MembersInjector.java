/*
 * Dagger member injector that writes a PlayerFeedbackViewModel from its Provider into a
 * PlayerFeedbackActivity's vm field. injectMembers delegates to the static injectVm, which
 * performs the single field assignment.
 */
package com.privevan.ui.user_feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayerFeedbackActivity_MembersInjector implements MembersInjector<PlayerFeedbackActivity> {
  private final Provider<PlayerFeedbackViewModel> vmProvider;

  public PlayerFeedbackActivity_MembersInjector(Provider<PlayerFeedbackViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<PlayerFeedbackActivity> create(
      Provider<PlayerFeedbackViewModel> vmProvider) {
    return new PlayerFeedbackActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(PlayerFeedbackActivity instance) {
    // get() is called on every injection, so whether activities share one view model depends on
    // how the Provider is scoped.
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(PlayerFeedbackActivity instance, PlayerFeedbackViewModel vm) {
    instance.vm = vm;
  }
}
