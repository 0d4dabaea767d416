/*
 * Provides the task view model from ViewModelProvider on the activity. The inline factory builds
 * it from the repository only when the activity has none yet, so a recreated activity gets the old
 * instance.
 */
package com.privevan.ui.tasks.golddigger.info.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import com.privevan.ui.tasks.golddigger.info.GoldDiggerTaskViewModel
import dagger.Module
import dagger.Provides

@Module
class GoldDiggerTaskModule {

    @Provides
    @ActivityScope
    fun vm(activity: FragmentActivity, goldDiggerRepository: GoldDiggerRepository): GoldDiggerTaskViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GoldDiggerTaskViewModel(goldDiggerRepository) as T
        }).get(GoldDiggerTaskViewModel::class.java)
}
