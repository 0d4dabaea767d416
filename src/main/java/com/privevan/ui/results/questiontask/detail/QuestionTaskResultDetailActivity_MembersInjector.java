/*
 * Writes a QuestionTaskResultDetailViewModel into a QuestionTaskResultDetailActivity's vm field.
 * injectMembers pulls a value from its provider on each call, while the static injectVm takes a
 * value that is already resolved.
 */
package com.privevan.ui.results.questiontask.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuestionTaskResultDetailActivity_MembersInjector implements MembersInjector<QuestionTaskResultDetailActivity> {
  private final Provider<QuestionTaskResultDetailViewModel> vmProvider;

  public QuestionTaskResultDetailActivity_MembersInjector(
      Provider<QuestionTaskResultDetailViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<QuestionTaskResultDetailActivity> create(
      Provider<QuestionTaskResultDetailViewModel> vmProvider) {
    return new QuestionTaskResultDetailActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(QuestionTaskResultDetailActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(QuestionTaskResultDetailActivity instance,
      QuestionTaskResultDetailViewModel vm) {
    // Assigned directly, which requires vm to be visible within this package rather than private.
    // No null check is made on vm.
    instance.vm = vm;
  }
}
