/*
 * Shows one finished sprinter game's result as markers on a map and a points total. `open` puts
 * the `Game` in the launching intent, and `injectDependencies` reads it back and hands it to the
 * module that builds the view model. `onCreate` asks that view model for the game state. States
 * then arrive in `applyState`, and only a success state changes the screen. The toolbar's info
 * item opens the rules screen.
 */
package com.privevan.ui.results.sprinter.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.androidmapsextensions.SupportMapFragment
import com.privevan.R
import com.privevan.api.pacman.struct.Game
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.results.sprinter.detail.di.DaggerSprinterResultDetailComponent
import com.privevan.ui.results.sprinter.detail.di.SprinterResultDetailModule
import com.privevan.ui.rules.RulesActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SprinterResultDetailActivity : BaseActivity<SprinterResultDetailViewModel, SprinterResultDetailViewModel.State>(), HasToolbar, HasComponent {
    @Inject
    override lateinit var vm: SprinterResultDetailViewModel
    override val layoutRes = R.layout.activity_sprinter_result_detail
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()
    
    override fun injectDependencies() {
        DaggerSprinterResultDetailComponent
                .builder()
                .activityModule(ActivityModule(this))
                .sprinterResultDetailModule(SprinterResultDetailModule(intent.getSerializableExtra(GAME_KEY) as? Game))
                .build()
                .inject(this)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    
        // This runs on every creation, including recreation after a configuration change, so the
        // state is requested again each time.
        vm.getGameState(this)
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_task_details, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                // Opens the rules screen with the fixed rules key "pacman", whichever game is
                // shown.
                RulesActivity.open(this, "pacman")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    override fun applyState(state: SprinterResultDetailViewModel.State) {
        // Loading, error and any other non-success states are ignored, so the map stays empty and
        // the score stays hidden until a success arrives.
        when (state) {
            is SprinterResultDetailViewModel.State.Success -> renderSuccessState(state)
            else -> {}
        }
    }

    private fun renderSuccessState(successState: SprinterResultDetailViewModel.State.Success) {
        // The map fragment is looked up once per marker, and each marker is added in a callback
        // once the map is ready. An empty marker list adds nothing.
        for (options in successState.markers) {
            val fragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment
            fragment?.getExtendedMapAsync { map -> map.addMarker(options) }
        }
        
        findViewById<AppCompatTextView>(R.id.score).apply {
            // `points` is passed twice: once to pick the plural form and once as the format
            // argument. For example, 1 picks the singular form and 5 the plural.
            text = resources.getQuantityString(R.plurals.points, successState.points, successState.points)
            visibility = View.VISIBLE
        }
    }

    override fun handleError(throwable: Throwable): Boolean {
        // Returns false for every throwable, so this activity handles no error itself.
        return false
    }
    
    
    companion object {
        private val GAME_KEY = "game_key"
        
        fun open(context: Context, game: Game) {
            // The game travels as an intent extra under `GAME_KEY`, which is the key that
            // `injectDependencies` reads.
            Intent(context, SprinterResultDetailActivity::class.java)
                    .apply { putExtra(GAME_KEY, game) }
                    .also(context::startActivity)
        }
    }
}
