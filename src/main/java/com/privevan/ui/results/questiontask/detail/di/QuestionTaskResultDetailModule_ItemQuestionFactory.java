/*
 * Supplies the ItemQuestion returned by a QuestionTaskResultDetailModule's itemQuestion(). get()
 * calls that method anew each time and leaves any caching to the caller.
 */
package com.privevan.ui.results.questiontask.detail.di;

import com.privevan.api.objects.struct.ItemQuestion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuestionTaskResultDetailModule_ItemQuestionFactory implements Factory<ItemQuestion> {
  private final QuestionTaskResultDetailModule module;

  public QuestionTaskResultDetailModule_ItemQuestionFactory(
      QuestionTaskResultDetailModule module) {
    this.module = module;
  }

  @Override
  public ItemQuestion get() {
    return itemQuestion(module);
  }

  public static QuestionTaskResultDetailModule_ItemQuestionFactory create(
      QuestionTaskResultDetailModule module) {
    return new QuestionTaskResultDetailModule_ItemQuestionFactory(module);
  }

  public static ItemQuestion itemQuestion(QuestionTaskResultDetailModule instance) {
    // If the module returns null this throws NullPointerException, so consumers never receive a
    // null question.
    return Preconditions.checkNotNullFromProvides(instance.itemQuestion());
  }
}
