/*
 * Builds the graph that puts a ResultsViewModel into a ResultsFragment. The Builder needs a
 * FragmentModule and a GameComponent, and takes an optional ResultsModule. initialize chains three
 * cached providers: the fragment, a ResultsViewModel.Factory, then the view model made from both.
 * Because every provider is wrapped in DoubleCheck, each of these objects is created at most once
 * per component instance.
 */
package com.privevan.ui.results.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.ResultsFragment;
import com.privevan.ui.results.ResultsFragment_MembersInjector;
import com.privevan.ui.results.ResultsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResultsComponent implements ResultsComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<ResultsViewModel.Factory> vmFactoryProvider;

  private Provider<ResultsViewModel> vmProvider;

  private final DaggerResultsComponent resultsComponent = this;

  private DaggerResultsComponent(FragmentModule fragmentModuleParam,
      ResultsModule resultsModuleParam, GameComponent gameComponentParam) {

    initialize(fragmentModuleParam, resultsModuleParam, gameComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final ResultsModule resultsModuleParam, final GameComponent gameComponentParam) {
    // The fragment comes from FragmentModule, and caching means every later get reuses the first
    // one.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // The factory needs only the ResultsModule, so it does not depend on the fragment.
    this.vmFactoryProvider = DoubleCheck.provider(ResultsModule_VmFactoryFactory.create(resultsModuleParam));
    // Must come after the two lines above, since it captures fragmentProvider and
    // vmFactoryProvider. If moved earlier it would receive nulls.
    this.vmProvider = DoubleCheck.provider(ResultsModule_VmFactory.create(resultsModuleParam, fragmentProvider, vmFactoryProvider));
  }

  @Override
  public void inject(ResultsFragment fragment) {
    injectResultsFragment(fragment);
  }

  private ResultsFragment injectResultsFragment(ResultsFragment instance) {
    // Injecting the same fragment twice through this component assigns the same cached view model
    // both times.
    ResultsFragment_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ResultsModule resultsModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder resultsModule(ResultsModule resultsModule) {
      this.resultsModule = Preconditions.checkNotNull(resultsModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if fragmentModule or gameComponent is unset, and creates a
     * default ResultsModule if none was given. The GameComponent is checked and passed on, but
     * initialize does not use it.
     */
    public ResultsComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (resultsModule == null) {
        this.resultsModule = new ResultsModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerResultsComponent(fragmentModule, resultsModule, gameComponent);
    }
  }
}
