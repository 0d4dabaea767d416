/*
 * Builds the object graph that gives a RegistrationActivity its RegistrationViewModel. The Builder
 * collects an ActivityModule, an optional RegistrationModule and an ApplicationComponent. build
 * checks that the required ones are present and then constructs the component, whose initialize
 * wires the providers. The activity and the view model are memoized through DoubleCheck, while
 * NetworkStatus and UserRepository are fetched from the ApplicationComponent on each get. inject
 * pulls the view model and assigns it to the activity's vm field.
 */
package com.privevan.ui.profile.register.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.profile.register.RegistrationActivity;
import com.privevan.ui.profile.register.RegistrationActivity_MembersInjector;
import com.privevan.ui.profile.register.RegistrationViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<RegistrationViewModel> vmRegistrationProvider;

  private final DaggerRegistrationComponent registrationComponent = this;

  private DaggerRegistrationComponent(ActivityModule activityModuleParam,
      RegistrationModule registrationModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(activityModuleParam, registrationModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final RegistrationModule registrationModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck makes this provider create the activity at most once per component, so every
    // dependent receives the same FragmentActivity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // This provider is not memoized: each get asks the ApplicationComponent again. The same holds
    // for the repository provider below.
    this.networkStatusProvider = new NetworkStatusProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    // This line must run after the three providers above are assigned, because the factory
    // captures them at create time. Because of DoubleCheck, repeated inject calls on one component
    // hand out the same view model.
    this.vmRegistrationProvider = DoubleCheck.provider(RegistrationModule_VmRegistrationFactory.create(registrationModuleParam, activityProvider, networkStatusProvider, userRepositoryProvider));
  }

  @Override
  public void inject(RegistrationActivity activity) {
    injectRegistrationActivity(activity);
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectVm(instance, vmRegistrationProvider.get());
    return instance;
  }

  private static final class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // checkNotNullFromComponent throws if the ApplicationComponent returns null, so a missing
      // repository fails at the get that needs it.
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }

  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    NetworkStatusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private RegistrationModule registrationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here with a NullPointerException rather than later, at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder registrationModule(RegistrationModule registrationModule) {
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RegistrationComponent build() {
      // Throws IllegalStateException when activityModule or applicationComponent was never set.
      // registrationModule is optional and falls back to a new default instance.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegistrationComponent(activityModule, registrationModule, applicationComponent);
    }
  }
}
