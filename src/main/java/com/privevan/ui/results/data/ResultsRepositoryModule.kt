/*
 * Provides the results API data source and the repository built on it; with the game scope, each
 * game-scoped component reuses one of each.
 */
package com.privevan.ui.results.data

import com.privevan.common.di.scopes.GameScope
import com.privevan.ui.results.data.api.ResultsApiDataSource
import dagger.Module
import dagger.Provides

@Module
class ResultsRepositoryModule {

    @GameScope
    @Provides
    fun api(): ResultsApiDataSource = ResultsApiDataSource()

    @GameScope
    @Provides
    fun repo(api: ResultsApiDataSource): ResultsRepository = ResultsRepository(api)
}
