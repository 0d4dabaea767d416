/*
 * Provides the view models of the tester and player feedback screens, each in two steps. First a
 * factory is built from repositories, then the view model is fetched from the activity's
 * ViewModelProvider through that factory. Every binding is activity-scoped, so one component hands
 * out one instance of each.
 */
package com.privevan.ui.feedback.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.common.network.NetworkStatus
import com.privevan.location.data.LocationRepository
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MapRepository
import com.privevan.map.QuestionRepository
import com.privevan.ui.feedback.TesterFeedbackViewModel
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.ui.user_feedback.PlayerFeedbackViewModel
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule {

    @Provides
    @ActivityScope
    fun viewModelFactory(
        networkStatus: NetworkStatus,
        mapRepository: MapRepository,
        questionRepository: QuestionRepository,
        imageMatchRepository: ImageMatchRepository,
        feedbackRepository: FeedbackRepository
    ) = TesterFeedbackViewModel.Factory(networkStatus, mapRepository, questionRepository, imageMatchRepository, feedbackRepository)

    /**
     * ViewModelProvider keeps one TesterFeedbackViewModel per activity store. After a
     * configuration change it returns the existing one without calling the factory.
     */
    @Provides
    @ActivityScope
    fun viewModel(activity: FragmentActivity, factory: TesterFeedbackViewModel.Factory): TesterFeedbackViewModel =
        ViewModelProvider(activity, factory).get(TesterFeedbackViewModel::class.java)

    /**
     * The player factory needs a LocationRepository, which the tester factory does not take.
     */
    @Provides
    @ActivityScope
    fun userFeedbackviewModelFactory(
        feedbackRepository: FeedbackRepository,
        networkStatus: NetworkStatus,
        locationRepository: LocationRepository
    ) = PlayerFeedbackViewModel.Factory(feedbackRepository, networkStatus, locationRepository)

    /**
     * Follows the same pattern as the tester view model: if the activity already holds an
     * instance, that instance is returned.
     */
    @Provides
    @ActivityScope
    fun userFeedbackViewModel(activity: FragmentActivity, factory: PlayerFeedbackViewModel.Factory): PlayerFeedbackViewModel =
        ViewModelProvider(activity, factory).get(PlayerFeedbackViewModel::class.java)
}
