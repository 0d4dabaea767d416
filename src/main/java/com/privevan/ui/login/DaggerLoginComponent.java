/*
 * Builds the object graph shared by the email and social login activities from an activity module,
 * an optional login module and the application component. initialize chains the providers: a user
 * repository read from the application component feeds the view model factory, and that factory
 * together with the activity feeds the view model. Both inject methods set the view model from the
 * same memoized provider. The social one also sets a Google sign-in client, taken from the
 * application component on each call.
 */
package com.privevan.ui.login;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private final DaggerLoginComponent loginComponent = this;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<LoginViewModel.Factory> viewModelFactoryProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<LoginViewModel> viewModelProvider;

  /**
   * Retained so injectSocialLoginActivity can ask it for a GoogleSignInClient; user repository
   * access goes through the wrapper provider instead.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerLoginComponent(ActivityModule activityModuleParam, LoginModule loginModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, loginModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final LoginModule loginModuleParam, final ApplicationComponent applicationComponentParam) {
    // Not wrapped in DoubleCheck, so userRepository() is called whenever this provider is read.
    // The factory provider built from it is memoized, so it is read once per component.
    this.userRepositoryProvider = new ApplicationComponentUserRepositoryProvider(applicationComponentParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(LoginModule_ViewModelFactoryFactory.create(loginModuleParam, userRepositoryProvider));
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // Depends on the two providers assigned above, so this must stay last. Because it is memoized,
    // an email and a social activity injected by one component receive the same LoginViewModel
    // instance.
    this.viewModelProvider = DoubleCheck.provider(LoginModule_ViewModelFactory.create(loginModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(EmailLoginActivity activityEmail) {
    injectEmailLoginActivity(activityEmail);
  }

  @Override
  public void inject(SocialLoginActivity activity) {
    injectSocialLoginActivity(activity);
  }

  private EmailLoginActivity injectEmailLoginActivity(EmailLoginActivity instance) {
    EmailLoginActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  private SocialLoginActivity injectSocialLoginActivity(SocialLoginActivity instance) {
    SocialLoginActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    // Throws NullPointerException if the application component returns no sign-in client.
    SocialLoginActivity_MembersInjector.injectGoogleSignInClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.googleSignInClient()));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing activity module or application component throws IllegalStateException; a missing
     * login module is replaced by a new default one.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(activityModule, loginModule, applicationComponent);
    }
  }

  private static final class ApplicationComponentUserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentUserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }
}
