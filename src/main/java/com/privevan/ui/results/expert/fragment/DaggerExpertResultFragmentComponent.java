/*
 * Builds the object graph that gives an ExpertResultFragment its view model. The Builder takes a
 * FragmentModule, an optional ExpertResultFragmentModule and a GameComponent. initialize then
 * chains the fragment and a view model factory, which needs no repository here, into one view
 * model provider. inject writes that view model into the fragment's vm field. All three providers
 * are cached per component, so every inject call on one component receives the same instance.
 */
package com.privevan.ui.results.expert.fragment;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.ui.GameComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerExpertResultFragmentComponent implements ExpertResultFragmentComponent {
  private Provider<ExpertResultFragmentViewModel.Factory> viewModelFactoryProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<ExpertResultFragmentViewModel> viewModelProvider;

  private DaggerExpertResultFragmentComponent(FragmentModule fragmentModuleParam,
      ExpertResultFragmentModule expertResultFragmentModuleParam, GameComponent gameComponent) {

    initialize(fragmentModuleParam, expertResultFragmentModuleParam, gameComponent);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final ExpertResultFragmentModule expertResultFragmentModuleParam,
      final GameComponent gameComponent) {
    // The fragment provider must exist before the view model provider is created, since create
    // keeps the provider reference and would otherwise keep null.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    this.viewModelFactoryProvider = DoubleCheck.provider(ExpertResultFragmentModule_ViewModelFactoryFactory.create(expertResultFragmentModuleParam));
    this.viewModelProvider = DoubleCheck.provider(ExpertResultFragmentModule_ViewModelFactory.create(expertResultFragmentModuleParam, fragmentProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(ExpertResultFragment fragment) {
    injectExpertResultFragment(fragment);
  }

  private ExpertResultFragment injectExpertResultFragment(ExpertResultFragment instance) {
    // On the first call, get() resolves the fragment and the factory and then has the module build
    // the view model; later calls return the cached one.
    ExpertResultFragment_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ExpertResultFragmentModule expertResultFragmentModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder expertResultFragmentModule(
        ExpertResultFragmentModule expertResultFragmentModule) {
      this.expertResultFragmentModule = Preconditions.checkNotNull(expertResultFragmentModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public ExpertResultFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // Only this module may be left unset; fragmentModule and gameComponent are required, and
      // build throws IllegalStateException when either is missing.
      if (expertResultFragmentModule == null) {
        this.expertResultFragmentModule = new ExpertResultFragmentModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerExpertResultFragmentComponent(fragmentModule, expertResultFragmentModule, gameComponent);
    }
  }
}
