/*
 * Builds a Dagger component that hands a password recovery activity its view model. The builder
 * requires an activity module and an application component and makes a default recovery module if
 * none is given. initialize then wires providers in dependency order: activity, user repository, a
 * view-model factory that needs the repository, and the view model that needs the activity and
 * that factory. inject resolves the view model and writes it into the activity. Providers wrapped
 * in DoubleCheck build their value on first use and return that same object afterwards, so one
 * component yields one view model.
 */
package com.privevan.ui.login.passwordrecovery;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPasswordRecoveryComponent implements PasswordRecoveryComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<PasswordRecoveryViewModel.Factory> vmFactoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Cached by DoubleCheck, so every inject call on this component receives the same view model
   * instance.
   */
  private Provider<PasswordRecoveryViewModel> vmProvider;

  private final DaggerPasswordRecoveryComponent passwordRecoveryComponent =
      this;

  private DaggerPasswordRecoveryComponent(ActivityModule activityModuleParam,
      PasswordRecoveryModule passwordRecoveryModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(activityModuleParam, passwordRecoveryModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final PasswordRecoveryModule passwordRecoveryModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters: each create call captures the provider fields as they are at that moment, so
    // a field must be assigned before a later line passes it on, or null would be captured.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Left unwrapped, so each get asks the application component again; in practice it is read
    // only when the cached view-model factory is first built.
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    // Holds the factory built from the module and repository; DoubleCheck makes it a single
    // instance for this component.
    this.vmFactoryProvider = DoubleCheck.provider(PasswordRecoveryModule_VmFactoryFactory.create(passwordRecoveryModuleParam, userRepositoryProvider));
    this.vmProvider = DoubleCheck.provider(PasswordRecoveryModule_VmFactory.create(passwordRecoveryModuleParam, activityProvider, vmFactoryProvider));
  }

  @Override
  public void inject(PasswordRecoveryActivity activity) {
    injectPasswordRecoveryActivity(activity);
  }

  private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity instance) {
    // The view model is pulled through the cached provider, so injecting two activities with one
    // component gives both the same object.
    PasswordRecoveryActivity_MembersInjector.injectVm(instance, vmProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PasswordRecoveryModule passwordRecoveryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is refused here with a NullPointerException instead of failing later inside
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder passwordRecoveryModule(PasswordRecoveryModule passwordRecoveryModule) {
      this.passwordRecoveryModule = Preconditions.checkNotNull(passwordRecoveryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PasswordRecoveryComponent build() {
      // Throws if activityModule was never set, since the activity provider cannot be made without
      // it.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Only this module is optional; a fresh instance is used when the caller supplies none.
      if (passwordRecoveryModule == null) {
        this.passwordRecoveryModule = new PasswordRecoveryModule();
      }
      // The application component is required because the user repository is read from it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPasswordRecoveryComponent(activityModule, passwordRecoveryModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's userRepository accessor to a Provider so it can feed the
   * view-model factory.
   */
  private static final class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // Fails with a NullPointerException if the application component returns null for the
      // repository.
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }
}
