/*
 * Produces the SendImageViewModel by handing a FragmentActivity and a SendImageViewModel.Factory
 * to SendImageModule.vm. Both inputs come from providers, so get() resolves them only when a view
 * model is requested. The static create and vm methods give the same construction to callers that
 * already hold providers or values.
 */
package com.privevan.ui.chat.sendimage.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ui.chat.sendimage.SendImageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SendImageModule_VmFactory implements Factory<SendImageViewModel> {
  private final SendImageModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<SendImageViewModel.Factory> factoryProvider;

  public SendImageModule_VmFactory(SendImageModule module,
      Provider<FragmentActivity> activityProvider, Provider<SendImageViewModel.Factory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SendImageViewModel get() {
    // No caching here; DaggerSendImageComponent wraps this factory in DoubleCheck, and that is
    // what makes the view model a single instance per component.
    return vm(module, activityProvider.get(), factoryProvider.get());
  }

  public static SendImageModule_VmFactory create(SendImageModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<SendImageViewModel.Factory> factoryProvider) {
    return new SendImageModule_VmFactory(module, activityProvider, factoryProvider);
  }

  public static SendImageViewModel vm(SendImageModule instance, FragmentActivity activity,
      SendImageViewModel.Factory factory) {
    // Throws instead of returning null if the module yields no view model.
    return Preconditions.checkNotNullFromProvides(instance.vm(activity, factory));
  }
}
