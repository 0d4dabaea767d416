package com.privevan.common.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.privevan.common.di.scopes.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

    @FragmentScope
    @Provides
    fun fragment(): Fragment = fragment

    /**
     * The lifecycle of the fragment's view, so it must be asked for once the view exists.
     */
    @FragmentScope
    @Provides
    fun viewLifeCycle(fragment: Fragment): Lifecycle = fragment.viewLifecycleOwner.lifecycle
}
