/*
 * Wires four profile screens to their view models. Builder collects a fragment module, an optional
 * profile module and the application component, and the private constructor builds a graph of
 * providers once. Each inject call then hands the matching fragment a view model taken from that
 * graph. The fragment, network status, user repository and upload API feed the module factories.
 * The fragment and all four view model providers are wrapped in DoubleCheck, so within one
 * component each is built at most once and reused. Services from the application component are
 * fetched again on every request and must not be null.
 */
package com.privevan.ui.profile.di;

import androidx.fragment.app.Fragment;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.FragmentModule;
import com.privevan.common.di.FragmentModule_FragmentFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.profile.email.EmailFragment;
import com.privevan.ui.profile.email.EmailFragment_MembersInjector;
import com.privevan.ui.profile.email.EmailViewModel;
import com.privevan.ui.profile.password.PasswordFragment;
import com.privevan.ui.profile.password.PasswordFragment_MembersInjector;
import com.privevan.ui.profile.password.PasswordViewModel;
import com.privevan.ui.profile.profile.ProfileFragment;
import com.privevan.ui.profile.profile.ProfileFragment_MembersInjector;
import com.privevan.ui.profile.profile.ProfileViewModel;
import com.privevan.ui.profile.username.UsernameFragment;
import com.privevan.ui.profile.username.UsernameFragment_MembersInjector;
import com.privevan.ui.profile.username.UsernameViewModel;
import com.privevan.upload.data.api.UploadApi;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileFragmentComponent implements ProfileFragmentComponent {
  /**
   * Memoized per component, so every view model built here receives the same Fragment instance
   * from the fragment module.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The four view model providers are assigned once in initialize and are DoubleCheck-wrapped.
   * Injecting two UsernameFragments through the same component therefore gives both the same view
   * model object.
   */
  private Provider<UsernameViewModel> vmUsernameProvider;

  private Provider<EmailViewModel> vmEmailProvider;

  private Provider<PasswordViewModel> vmPasswordProvider;

  /**
   * Only the profile view model factory consumes this provider.
   */
  private Provider<UploadApi> uploadApiProvider;

  private Provider<ProfileViewModel> vmViewProfileProvider;

  private final DaggerProfileFragmentComponent profileFragmentComponent = this;

  /**
   * Private so that instances come only from Builder.build, which has already checked the required
   * inputs. All providers are set here, before any inject call can run.
   */
  private DaggerProfileFragmentComponent(FragmentModule fragmentModuleParam,
      ProfileFragmentsModule profileFragmentsModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(fragmentModuleParam, profileFragmentsModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final ProfileFragmentsModule profileFragmentsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters: the shared providers must be assigned before the view model factories that
    // capture them. Otherwise those factories would hold null references and fail on their first
    // get().
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(fragmentModuleParam));
    // These adapters ask the application component on each get() and cache nothing, so any reuse
    // of network status or the repository is decided by the application component.
    this.networkStatusProvider = new ApplicationComponentNetworkStatusProvider(applicationComponentParam);
    this.userRepositoryProvider = new ApplicationComponentUserRepositoryProvider(applicationComponentParam);
    // DoubleCheck runs the module method on the first get() and returns that cached result on
    // every later call.
    this.vmUsernameProvider = DoubleCheck.provider(ProfileFragmentsModule_VmUsernameFactory.create(profileFragmentsModuleParam, fragmentProvider, networkStatusProvider, userRepositoryProvider));
    this.vmEmailProvider = DoubleCheck.provider(ProfileFragmentsModule_VmEmailFactory.create(profileFragmentsModuleParam, fragmentProvider, networkStatusProvider, userRepositoryProvider));
    this.vmPasswordProvider = DoubleCheck.provider(ProfileFragmentsModule_VmPasswordFactory.create(profileFragmentsModuleParam, fragmentProvider, networkStatusProvider, userRepositoryProvider));
    this.uploadApiProvider = new ApplicationComponentUploadApiProvider(applicationComponentParam);
    // The profile view model also needs the upload API, passed ahead of the repository to match
    // the factory's parameter order.
    this.vmViewProfileProvider = DoubleCheck.provider(ProfileFragmentsModule_VmViewProfileFactory.create(profileFragmentsModuleParam, fragmentProvider, networkStatusProvider, uploadApiProvider, userRepositoryProvider));
  }

  /**
   * The first inject for a given screen builds its view model, which in turn triggers the first
   * request for the shared fragment.
   */
  @Override
  public void inject(UsernameFragment fragment) {
    injectUsernameFragment(fragment);
  }

  @Override
  public void inject(EmailFragment fragment) {
    injectEmailFragment(fragment);
  }

  @Override
  public void inject(PasswordFragment fragment) {
    injectPasswordFragment(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  /**
   * The view model is pulled at injection time rather than in initialize, so a screen that is
   * never injected never builds one. The same instance that was passed in is returned.
   */
  private UsernameFragment injectUsernameFragment(UsernameFragment instance) {
    UsernameFragment_MembersInjector.injectVm(instance, vmUsernameProvider.get());
    return instance;
  }

  private EmailFragment injectEmailFragment(EmailFragment instance) {
    EmailFragment_MembersInjector.injectVm(instance, vmEmailProvider.get());
    return instance;
  }

  private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
    PasswordFragment_MembersInjector.injectVm(instance, vmPasswordProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectVm(instance, vmViewProfileProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order, and each one replaces any earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ProfileFragmentsModule profileFragmentsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected immediately with a NullPointerException rather than waiting until build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder profileFragmentsModule(ProfileFragmentsModule profileFragmentsModule) {
      this.profileFragmentsModule = Preconditions.checkNotNull(profileFragmentsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call creates a separate component with its own cached fragment and view models, though
     * the modules stored on this builder are shared between them.
     */
    public ProfileFragmentComponent build() {
      // Fragment module and application component are mandatory: if either is missing,
      // checkBuilderRequirement throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // When no profile module was supplied, a default one is created and stored on the builder,
      // so later builds reuse that same instance.
      if (profileFragmentsModule == null) {
        this.profileFragmentsModule = new ProfileFragmentsModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerProfileFragmentComponent(fragmentModule, profileFragmentsModule, applicationComponent);
    }
  }

  /**
   * Adapts one application-component accessor to the Provider interface the factories expect; the
   * two classes below do the same for the repository and the upload API.
   */
  private static final class ApplicationComponentNetworkStatusProvider implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentNetworkStatusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      // A null from the application component fails here with a NullPointerException instead of
      // reaching a view model.
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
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

  private static final class ApplicationComponentUploadApiProvider implements Provider<UploadApi> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentUploadApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UploadApi get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.uploadApi());
    }
  }
}
