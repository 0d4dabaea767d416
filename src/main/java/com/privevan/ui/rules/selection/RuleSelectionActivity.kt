/*
 * Lists the rules of the game types an event has switched on, and opens RulesActivity with the
 * tapped section's key. The event Settings travel as JSON text in the intent and are parsed back
 * in onCreate. They decide, in a fixed order, which sections the adapter gets, and the tap stream
 * stays subscribed until onDestroy.
 */
package com.privevan.ui.rules.selection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privevan.common.base.activity.BaseLocalizedActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.R
import com.privevan.api.events.struct.Settings
import com.privevan.ui.rules.RulesActivity
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The game types of an event; a tap opens that game's rules.
 */
class RuleSelectionActivity : BaseLocalizedActivity() {

    companion object {
        private const val EXTRA_SETTINGS = "EXTRA_SETTINGS"

        /**
         * Settings go through toJSON and back, so this screen only sees what that JSON holds.
         */
        fun open(context: Context, settings: Settings) {
            context.startActivity(
                Intent(context, RuleSelectionActivity::class.java)
                    .putExtra(EXTRA_SETTINGS, settings.toJSON().toString())
            )
        }
    }

    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rule_selection)

        // The extra must be set, as open does; otherwise the !! throws.
        val settings = Settings(JSONObject(intent.getStringExtra(EXTRA_SETTINGS)!!))
        val adapter = RuleSelectionAdapter(layoutInflater)
        // Only sections whose flag is true stay, in this order; for example, with only hasHotCold
        // on, the list is just GSPOT.
        adapter.setList(
            listOf(
                RuleSection.MATCH_MAKER to settings.hasPhotoMatching,
                RuleSection.EXPLORER to settings.hasQuestions,
                RuleSection.GSPOT to settings.hasHotCold,
                RuleSection.GROUPIE to settings.hasCrazyWolves,
                RuleSection.EXPERT to settings.hasBrainTeaser,
                RuleSection.SPRINTER to settings.hasPacman,
                RuleSection.CODER to settings.hasCoder,
                RuleSection.TREASURE to settings.hasTreasure,
                RuleSection.DETECTIVE to settings.hasDetective,
                RuleSection.GOLD_DIGGER to settings.hasGoldDigger
            ).filter { it.second == true }.map { it.first }
        )
        // A tap on GSPOT thus opens RulesActivity with "hotcold".
        subs.add(adapter.sectionSelected().subscribe { RulesActivity.open(this, it) })

        findViewById<RecyclerView>(R.id.rule_selection_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@RuleSelectionActivity)
            this.adapter = adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subs.clear()
    }
}
