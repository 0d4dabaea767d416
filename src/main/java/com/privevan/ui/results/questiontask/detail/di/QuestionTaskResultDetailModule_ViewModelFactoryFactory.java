/*
 * Supplies a QuestionTaskResultDetailViewModel.Factory that the module builds from game Settings
 * and an ItemQuestion, each read from its own provider. get() keeps no result, so sharing one
 * factory depends on the DoubleCheck wrapper that the detail component adds.
 */
package com.privevan.ui.results.questiontask.detail.di;

import com.privevan.api.events.struct.Settings;
import com.privevan.api.objects.struct.ItemQuestion;
import com.privevan.ui.results.questiontask.detail.QuestionTaskResultDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuestionTaskResultDetailModule_ViewModelFactoryFactory implements Factory<QuestionTaskResultDetailViewModel.Factory> {
  private final QuestionTaskResultDetailModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<ItemQuestion> itemQuestionProvider;

  public QuestionTaskResultDetailModule_ViewModelFactoryFactory(
      QuestionTaskResultDetailModule module, Provider<Settings> settingsProvider,
      Provider<ItemQuestion> itemQuestionProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.itemQuestionProvider = itemQuestionProvider;
  }

  @Override
  public QuestionTaskResultDetailViewModel.Factory get() {
    // Settings is resolved before the ItemQuestion. In the detail component, the settings provider
    // goes back to the GameComponent, while the question provider is memoized.
    return viewModelFactory(module, settingsProvider.get(), itemQuestionProvider.get());
  }

  public static QuestionTaskResultDetailModule_ViewModelFactoryFactory create(
      QuestionTaskResultDetailModule module, Provider<Settings> settingsProvider,
      Provider<ItemQuestion> itemQuestionProvider) {
    return new QuestionTaskResultDetailModule_ViewModelFactoryFactory(module, settingsProvider, itemQuestionProvider);
  }

  public static QuestionTaskResultDetailViewModel.Factory viewModelFactory(
      QuestionTaskResultDetailModule instance, Settings settings, ItemQuestion itemQuestion) {
    // Throws NullPointerException if the module returns null, so the view-model provider never
    // receives a null factory.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(settings, itemQuestion));
  }
}
