/*
 * Builds the safe lock's view model with the module's code. ViewModelProvider on the fragment
 * reuses an existing instance, so the factory and its code apply only when the first instance is
 * created.
 */
package com.privevan.ui.tasks.golddigger.safe.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.tasks.golddigger.safe.SafeLockViewModel
import dagger.Module
import dagger.Provides

/**
 * Carries the code that opens the safe.
 */
@Module
class SafeLockModule(private val code: String) {

    @Provides
    @FragmentScope
    fun vm(fragment: Fragment): SafeLockViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SafeLockViewModel(code) as T
        }).get(SafeLockViewModel::class.java)
}
