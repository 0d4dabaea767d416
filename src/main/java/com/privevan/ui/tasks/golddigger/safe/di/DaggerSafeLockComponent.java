/*
 * Wires a SafeLockFragment's view model. The Builder collects three non-null arguments, and
 * build() checks that each one was set. The constructor then creates two memoized providers: one
 * yields the Fragment from FragmentModule, and the other yields the view model that SafeLockModule
 * makes from that Fragment. inject() writes that view model into the fragment's vm field.
 */
package com.privevan.ui.tasks.golddigger.safe.di;

import androidx.fragment.app.Fragment;

import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.ui.GameComponent;
import com.privevan.ui.tasks.golddigger.safe.SafeLockFragment;
import com.privevan.ui.tasks.golddigger.safe.SafeLockFragment_MembersInjector;
import com.privevan.ui.tasks.golddigger.safe.SafeLockViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSafeLockComponent implements SafeLockComponent {
  private final DaggerSafeLockComponent safeLockComponent = this;

  private Provider<Fragment> fragmentProvider;

  private Provider<SafeLockViewModel> vmProvider;

  private DaggerSafeLockComponent(FragmentModule fragmentModuleParam,
      SafeLockModule safeLockModuleParam, GameComponent gameComponentParam) {

    initialize(fragmentModuleParam, safeLockModuleParam, gameComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final SafeLockModule safeLockModuleParam, final GameComponent gameComponentParam) {

    // DoubleCheck wraps the factory so the Fragment is created once per component and then reused.
    // It must be assigned before the next line, which reads fragmentProvider.
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // Because this provider is also memoized, every inject() on this component receives the same
    // SafeLockViewModel instance.
    this.vmProvider = DoubleCheck.provider(SafeLockModule_VmFactory.create(safeLockModuleParam, fragmentProvider));
  }

  @Override
  public void inject(SafeLockFragment fragment) {
    injectSafeLockFragment(fragment);
  }

  private SafeLockFragment injectSafeLockFragment(SafeLockFragment instance) {
    // This calls the static injector directly, so no MembersInjector object is created or kept.
    SafeLockFragment_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private SafeLockModule safeLockModule;

    private GameComponent gameComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException on a null argument, so an explicit null fails
      // here. An argument that was never set fails later, in build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder safeLockModule(SafeLockModule safeLockModule) {
      this.safeLockModule = Preconditions.checkNotNull(safeLockModule);
      return this;
    }

    public Builder gameComponent(GameComponent gameComponent) {
      this.gameComponent = Preconditions.checkNotNull(gameComponent);
      return this;
    }

    public SafeLockComponent build() {
      // Each of the three arguments is required: a missing one makes checkBuilderRequirement throw
      // IllegalStateException. No module gets a default here.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(safeLockModule, SafeLockModule.class);
      Preconditions.checkBuilderRequirement(gameComponent, GameComponent.class);
      return new DaggerSafeLockComponent(fragmentModule, safeLockModule, gameComponent);
    }
  }
}
