/*
 * Supplies the activity-scoped dependencies for the pin details screens: a factory and a view
 * model for image matching, and the same pair for questions. Each factory receives repositories,
 * network status and game settings from the graph. Each view model method then hands its factory
 * to a ViewModelProvider bound to the hosting activity.
 */
package com.privevan.ui.tasks.pindetails

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.location.data.LocationRepository
import com.privevan.map.ImageMatchRepository
import com.privevan.map.QuestionRepository
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class PinDetailsModule {

    /**
     * Cached once per activity component, so both view model lookups in one activity reuse the
     * same factory.
     */
    @ActivityScope
    @Provides
    fun imVmFactory(
        imageMatchRepo: ImageMatchRepository,
        locationRepository: LocationRepository,
        feedbackRepository: FeedbackRepository,
        userRepo: UserRepository,
        networkStatus: NetworkStatus,
        gameSettings: Settings
    ) = ImageMatchViewModel.Factory(
        imageMatchRepo,
        locationRepository,
        feedbackRepository,
        userRepo,
        networkStatus,
        gameSettings
    )

    @ActivityScope
    @Provides
    fun imStreetViewVm(
        fragmentActivity: FragmentActivity,
        factory: ImageMatchViewModel.Factory
    ): ImageMatchViewModel {
        // The provider first looks in the activity's ViewModelStore and calls the factory only
        // when no instance exists yet, so the view model survives configuration changes.
        return ViewModelProvider(fragmentActivity, factory).get(
            ImageMatchViewModel::class.java
        )
    }

    /**
     * Takes the same dependencies as the image match factory, but with the question repository in
     * place of the image match one.
     */
    @ActivityScope
    @Provides
    fun questionVmFactory(
        questionRepo: QuestionRepository,
        locationRepo: LocationRepository,
        feedbackRepository: FeedbackRepository,
        userRepo: UserRepository,
        networkStatus: NetworkStatus,
        gameSettings: Settings
    ) = QuestionViewModel.Factory(
        questionRepo,
        locationRepo,
        feedbackRepository,
        userRepo,
        networkStatus,
        gameSettings
    )

    @ActivityScope
    @Provides
    fun questionVm(
        fragmentActivity: FragmentActivity,
        factory: QuestionViewModel.Factory
    ): QuestionViewModel {
        // Keyed by class in the activity's store, so every fragment of this activity shares one
        // QuestionViewModel.
        return ViewModelProvider(fragmentActivity, factory).get(
            QuestionViewModel::class.java
        )
    }
}
