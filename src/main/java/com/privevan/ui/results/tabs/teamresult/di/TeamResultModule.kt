/*
 * Dagger module that builds the team result screen's view model. The results type, team id and
 * team place are fixed when the module is constructed. Here they are combined with injected
 * repositories and game settings into a factory. The vm provider then uses that factory to get the
 * fragment's TeamResultViewModel, so the factory must be provided first.
 */
package com.privevan.ui.results.tabs.teamresult.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.map.ImageMatchRepository
import com.privevan.map.QuestionRepository
import com.privevan.ui.results.data.ResultsRepository
import com.privevan.ui.results.data.ResultsType
import com.privevan.ui.results.tabs.teamresult.TeamResultViewModel
import dagger.Module
import dagger.Provides

@Module
class TeamResultModule(
        val resultsType: ResultsType,
        val teamId: Int?,
        val teamPlace: Int?
) {

    @Provides
    @FragmentScope
    fun factory(
            results: ResultsRepository,
            imageMatchRepository: ImageMatchRepository,
            questionRepository: QuestionRepository,
            gameSettings: Settings
    ): TeamResultViewModel.Factory = TeamResultViewModel.Factory(
            results, imageMatchRepository, questionRepository, gameSettings, resultsType, teamId, teamPlace
    )

    @Provides
    @FragmentScope
    fun vm(
            fragment: Fragment,
            factory: TeamResultViewModel.Factory
    ): TeamResultViewModel =
            ViewModelProviders.of(fragment, factory as ViewModelProvider.Factory).get(TeamResultViewModel::class.java)
}
