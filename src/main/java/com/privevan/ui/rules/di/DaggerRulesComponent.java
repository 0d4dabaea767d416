/*
 * Builds the object graph that gives a RulesActivity its RulesViewModel. The Builder collects an
 * ActivityModule, an optional RulesModule and an ApplicationComponent, and the constructor then
 * wires the providers in initialize. The repository comes from the ApplicationComponent and feeds
 * the view model factory, which together with the activity produces the view model. The activity,
 * factory and view model providers are wrapped by DoubleCheck, so each value is created once per
 * component instance and reused by every later inject call.
 */
package com.privevan.ui.rules.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.ui.rules.RulesActivity;
import com.privevan.ui.rules.RulesActivity_MembersInjector;
import com.privevan.ui.rules.RulesRepository;
import com.privevan.ui.rules.RulesViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRulesComponent implements RulesComponent {
  private final DaggerRulesComponent rulesComponent = this;

  private Provider<FragmentActivity> activityProvider;

  private Provider<RulesViewModel.Factory> viewModelFactoryProvider;

  private Provider<RulesViewModel> viewModelProvider;

  private Provider<RulesRepository> rulesRepositoryProvider;

  private DaggerRulesComponent(ActivityModule activityModuleParam, RulesModule rulesModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(activityModuleParam, rulesModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures provider fields as they are at that moment:
   * activityProvider and viewModelFactoryProvider must be assigned before viewModelProvider, or it
   * would hold null references.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final RulesModule rulesModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // The repository provider is not cached itself, so each get asks the ApplicationComponent
    // again; the cached factory provider calls it only once.
    this.viewModelFactoryProvider = DoubleCheck.provider(RulesModule_ViewModelFactoryFactory.create(rulesModuleParam, rulesRepositoryProvider = new com_privevan_ApplicationComponent_rulesRepository(applicationComponentParam)));
    this.viewModelProvider = DoubleCheck.provider(RulesModule_ViewModelFactory.create(rulesModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(RulesActivity activity) {
    injectRulesActivity(activity);
  }

  /**
   * Returns the same cached view model on every call, so two activities injected through one
   * component receive one shared instance.
   */
  private RulesActivity injectRulesActivity(RulesActivity instance) {
    RulesActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private RulesModule rulesModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder rulesModule(RulesModule rulesModule) {
      this.rulesModule = Preconditions.checkNotNull(rulesModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * activityModule and applicationComponent are required, and checkBuilderRequirement throws
     * IllegalStateException when either was never set; a missing RulesModule is replaced by a new
     * default one.
     */
    public RulesComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (rulesModule == null) {
        this.rulesModule = new RulesModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRulesComponent(activityModule, rulesModule, applicationComponent);
    }
  }

  private static final class com_privevan_ApplicationComponent_rulesRepository implements Provider<RulesRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_rulesRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RulesRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.rulesRepository());
    }
  }
}
