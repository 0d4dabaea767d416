/*
 * Writes a QuestionTaskResultViewModel into a QuestionTaskResultActivity's vm field, taking the
 * value from a provider on each injectMembers call.
 */
package com.privevan.ui.results.questiontask;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuestionTaskResultActivity_MembersInjector implements MembersInjector<QuestionTaskResultActivity> {
  private final Provider<QuestionTaskResultViewModel> vmProvider;

  public QuestionTaskResultActivity_MembersInjector(
      Provider<QuestionTaskResultViewModel> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<QuestionTaskResultActivity> create(
      Provider<QuestionTaskResultViewModel> vmProvider) {
    return new QuestionTaskResultActivity_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(QuestionTaskResultActivity instance) {
    injectVm(instance, vmProvider.get());
  }

  public static void injectVm(QuestionTaskResultActivity instance, QuestionTaskResultViewModel vm) {
    // This is a direct field assignment, so vm must not be private in QuestionTaskResultActivity.
    // This class sits in the same package so that it can reach the field.
    instance.vm = vm;
  }
}
