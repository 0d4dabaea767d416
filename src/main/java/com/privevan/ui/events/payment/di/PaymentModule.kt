/*
 * Supplies the payment screen's view model in two steps. First it builds a factory from the
 * network status and three repositories, then it gets the view model from the activity's
 * ViewModelProviders store through that factory.
 */
package com.privevan.ui.events.payment.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.events.payment.PaymentViewModel
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class PaymentModule {

    /**
     * ViewModelProviders returns the instance the activity already holds, so a view model that
     * outlives a configuration change is reused. The factory runs only when no instance exists.
     */
    @ActivityScope
    @Provides
    fun viewModel(activity: FragmentActivity, factory: PaymentViewModel.Factory): PaymentViewModel =
        ViewModelProviders.of(activity, factory).get(PaymentViewModel::class.java)

    /**
     * Because it is activity-scoped, every request within one component instance gets the same
     * factory.
     */
    @ActivityScope
    @Provides
    fun viewModelFactory(
        networkStatus: NetworkStatus,
        eventRepository: EventRepository,
        paymentRepo: PaymentRepository,
        userRepository: UserRepository
    ): PaymentViewModel.Factory = PaymentViewModel.Factory(networkStatus, eventRepository, paymentRepo, userRepository)
}
