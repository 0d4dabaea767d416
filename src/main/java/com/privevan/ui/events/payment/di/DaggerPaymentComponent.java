/*
 * Wires the payment screen's object graph. A Builder collects an ActivityModule, an optional
 * PaymentModule and a required ApplicationComponent, the private constructor links the providers
 * once in initialize, and inject hands a PaymentActivity its view model. Application-level
 * services are fetched from the ApplicationComponent through small forwarding providers. The
 * activity, the view model factory and the view model are each wrapped so they are created at most
 * once per component instance, so injecting several activities with the same component gives them
 * the same PaymentViewModel.
 */
package com.privevan.ui.events.payment.di;

import androidx.fragment.app.FragmentActivity;

import com.privevan.ApplicationComponent;
import com.privevan.common.di.ActivityModule;
import com.privevan.common.di.ActivityModule_ActivityFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.ui.events.payment.PaymentActivity;
import com.privevan.ui.events.payment.PaymentActivity_MembersInjector;
import com.privevan.ui.events.payment.PaymentViewModel;
import com.privevan.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPaymentComponent implements PaymentComponent {
  private Provider<FragmentActivity> activityProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<EventRepository> eventsRepositoryProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  // This is held once built, so the four repositories are read from the application component only
  // the first time the view model factory is needed.
  private Provider<PaymentViewModel.Factory> viewModelFactoryProvider;

  private Provider<PaymentViewModel> viewModelProvider;

  private final DaggerPaymentComponent paymentComponent = this;

  private DaggerPaymentComponent(ActivityModule activityModuleParam,
      PaymentModule paymentModuleParam, ApplicationComponent applicationComponentParam) {

    // The constructor is only reached from Builder.build, so every provider is set before inject
    // can use one.
    initialize(activityModuleParam, paymentModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam,
      final PaymentModule paymentModuleParam, final ApplicationComponent applicationComponentParam) {
    // DoubleCheck memoizes: the first get builds the activity and later calls return that same
    // object.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    // These four adapters are not memoized; each get calls the ApplicationComponent again.
    this.networkStatusProvider = new com_privevan_ApplicationComponent_networkStatus(applicationComponentParam);
    this.eventsRepositoryProvider = new com_privevan_ApplicationComponent_eventsRepository(applicationComponentParam);
    this.paymentRepositoryProvider = new com_privevan_ApplicationComponent_paymentRepository(applicationComponentParam);
    this.userRepositoryProvider = new com_privevan_ApplicationComponent_userRepository(applicationComponentParam);
    // Order matters here: create receives the current field values, so the providers it depends on
    // must already be assigned above, or it would capture null.
    this.viewModelFactoryProvider = DoubleCheck.provider(PaymentModule_ViewModelFactoryFactory.create(paymentModuleParam, networkStatusProvider, eventsRepositoryProvider, paymentRepositoryProvider, userRepositoryProvider));
    this.viewModelProvider = DoubleCheck.provider(PaymentModule_ViewModelFactory.create(paymentModuleParam, activityProvider, viewModelFactoryProvider));
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    injectPaymentActivity(paymentActivity);
  }

  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    // viewModelProvider builds its view model on first use by pulling the factory, which in turn
    // pulls the repositories; later injections reuse that view model.
    PaymentActivity_MembersInjector.injectVm(instance, viewModelProvider.get());
    return instance;
  }

  // Forwards to the ApplicationComponent on each get and throws if it returns null, so a missing
  // service surfaces at first use rather than at build time. The three classes below follow the
  // same pattern.
  private static final class com_privevan_ApplicationComponent_networkStatus implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_networkStatus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
    }
  }

  private static final class com_privevan_ApplicationComponent_eventsRepository implements Provider<EventRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_eventsRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.eventsRepository());
    }
  }

  private static final class com_privevan_ApplicationComponent_paymentRepository implements Provider<PaymentRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_paymentRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.paymentRepository());
    }
  }

  private static final class com_privevan_ApplicationComponent_userRepository implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    com_privevan_ApplicationComponent_userRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PaymentModule paymentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected at once with an exception instead of failing later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PaymentComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // PaymentModule is optional, and one is made with its no-argument constructor if none was
      // given. ActivityModule and ApplicationComponent have no such default, and build throws
      // without them.
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPaymentComponent(activityModule, paymentModule, applicationComponent);
    }
  }
}
