/*
 * Supplies the QuestionViewModel as a Dagger Factory. get() takes the activity and a
 * QuestionViewModel.Factory from their providers and passes both to PinDetailsModule.questionVm.
 * The static questionVm lets a caller skip the provider layer.
 */
package com.privevan.ui.tasks.pindetails;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PinDetailsModule_QuestionVmFactory implements Factory<QuestionViewModel> {
  private final PinDetailsModule module;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<QuestionViewModel.Factory> factoryProvider;

  public PinDetailsModule_QuestionVmFactory(PinDetailsModule module, Provider<FragmentActivity> fragmentActivityProvider, Provider<QuestionViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public QuestionViewModel get() {
    // This class keeps no instance of its own, so each get() asks the module method again with
    // fresh values from both providers.
    return questionVm(module, fragmentActivityProvider.get(), factoryProvider.get());
  }

  public static PinDetailsModule_QuestionVmFactory create(PinDetailsModule module, Provider<FragmentActivity> fragmentActivityProvider, Provider<QuestionViewModel.Factory> factoryProvider) {
    return new PinDetailsModule_QuestionVmFactory(module, fragmentActivityProvider, factoryProvider);
  }

  public static QuestionViewModel questionVm(PinDetailsModule instance, FragmentActivity fragmentActivity, QuestionViewModel.Factory factory) {
    // checkNotNullFromProvides throws if the module method returns null, so injected fields never
    // receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.questionVm(fragmentActivity, factory));
  }
}
