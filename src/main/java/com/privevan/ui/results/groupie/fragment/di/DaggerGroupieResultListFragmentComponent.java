/*
 * Builds the object graph for the groupie result list fragment. The builder gathers a fragment
 * module, an optional list module and a game component, and initialize links a fragment provider
 * and a view model factory provider into the view model provider. All three are wrapped in
 * DoubleCheck, so each object is made once and reused while the component lives, and inject writes
 * that one view model into the fragment.
 */
package com.privevan.ui.results.groupie.fragment.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.results.groupie.fragment.GroupieResultListFragment;
import com.privevan.ui.results.groupie.fragment.GroupieResultListFragment_MembersInjector;
import com.privevan.ui.results.groupie.fragment.GroupieResultListViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupieResultListFragmentComponent implements GroupieResultListFragmentComponent {
  private Provider<Fragment> fragmentProvider;

  private Provider<GroupieResultListViewModel.Factory> viewModelFactoryProvider;

  private Provider<GroupieResultListViewModel> viewModelProvider;

  private DaggerGroupieResultListFragmentComponent(FragmentModule fragmentModuleParam,
      GroupieResultListFragmentModule groupieResultListFragmentModuleParam,
      GameComponent gameComponent) {

    initialize(fragmentModuleParam, groupieResultListFragmentModuleParam, gameComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final GroupieResultListFragmentModule groupieResultListFragmentModuleParam,
      final GameComponent gameComponent) {
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // The list factory needs no repository, so its provider is built from the module alone.
    this.viewModelFactoryProvider = DoubleCheck.provider(GroupieResultListFragmentModule_ViewModelFactoryFactory.create(groupieResultListFragmentModuleParam));
    // Relies on the two fields set just above. Moved earlier, it would capture null providers.
    this.viewModelProvider = DoubleCheck.provider(GroupieResultListFragmentModule_ViewModelFactory.create(groupieResultListFragmentModuleParam, fragmentProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(GroupieResultListFragment fragment) {
    injectGroupieResultListFragment(fragment);
  }

  private GroupieResultListFragment injectGroupieResultListFragment(GroupieResultListFragment instance) {
    // Every fragment injected through one component instance gets the same cached view model.
    GroupieResultListFragment_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private GroupieResultListFragmentModule groupieResultListFragmentModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so a null argument fails here and not later in build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder groupieResultListFragmentModule(
        GroupieResultListFragmentModule groupieResultListFragmentModule) {
      this.groupieResultListFragmentModule = Preconditions.checkNotNull(groupieResultListFragmentModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    /**
     * The fragment module and game component are mandatory, and build throws when either is
     * missing. A missing list module is replaced with a new default instance.
     */
    public GroupieResultListFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (groupieResultListFragmentModule == null) {
        this.groupieResultListFragmentModule = new GroupieResultListFragmentModule();
      }
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerGroupieResultListFragmentComponent(fragmentModule, groupieResultListFragmentModule, gameComponent);
    }
  }
}
