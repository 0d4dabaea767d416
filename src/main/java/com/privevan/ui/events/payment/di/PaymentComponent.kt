/*
 * Dagger component for the payment screen. It combines ActivityModule and PaymentModule, takes its
 * shared bindings from ApplicationComponent, and fills the injected fields of PaymentActivity.
 */
package com.privevan.ui.events.payment.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.events.payment.PaymentActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, PaymentModule::class],
    dependencies = [ApplicationComponent::class]
)
interface PaymentComponent {

    fun inject(paymentActivity: PaymentActivity)
}
