/*
 * Shows one speeding record. onCreate reads the id from the intent, hands it to the ViewModel,
 * sets up the map and the list, and adds the chat fragment once. States from the ViewModel then go
 * through applyState to the title, the list, the map pins and the camera. The list colours use
 * SpeedingViewModel.isOverLimit, the same rule the ViewModel's overLimit count uses.
 */
package com.privevan.ui.speeding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidmapsextensions.SupportMapFragment
import com.privevan.App
import com.privevan.R
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.common.extensions.getIntExtraFromIntent
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.main.MainViewModel
import com.privevan.map.data.SpeedingPin
import com.privevan.map.views.MapViewContainer
import com.privevan.ui.chat.ChatFragment
import com.privevan.ui.speeding.di.DaggerSpeedingComponent
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import javax.inject.Inject

/**
 * A speeding record: its measured places on the map (red over the limit, green within), the list
 * of speeds, and the chat with the organizer about it.
 */
class SpeedingActivity : BaseActivity<SpeedingViewModel, SpeedingViewModel.State>(), HasComponent, HasToolbar {

    @Inject
    override lateinit var vm: SpeedingViewModel

    /**
     * Injecting it makes SpeedingModule create this activity's MainViewModel at injection time.
     */
    @Inject
    lateinit var vmMain: MainViewModel

    override val layoutRes = R.layout.activity_speeding
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    private lateinit var mapViewContainer: MapViewContainer

    /**
     * Speed is cut to whole km/h, so 57.9 shows as 57; a missing timestamp leaves the time blank.
     */
    private val adapter = StupidListAdapter<SpeedingPin>(R.layout.item_speeding_location) { view, pin, _ ->
        view.findViewById<TextView>(R.id.speeding_speed).text = getString(R.string.speeding_speed_kmh, pin.speed.toInt())
        view.findViewById<TextView>(R.id.speeding_limit).text = getString(R.string.speeding_limit_kmh, pin.speedLimit)
        // ts is in seconds and becomes milliseconds for Date; the format follows the device's 12-
        // or 24-hour setting.
        view.findViewById<TextView>(R.id.speeding_time).text =
            pin.ts?.let { DateFormat.getTimeFormat(this).format(Date(it * 1000L)) } ?: ""
        // The colour follows isOverLimit: speed 50.9 at limit 50 counts as within, and 51 as over.
        view.findViewById<TextView>(R.id.speeding_speed).setTextColor(
            getColor(if (SpeedingViewModel.isOverLimit(pin)) R.color.speeding_over else R.color.speeding_within)
        )
    }

    override fun injectDependencies() {
        DaggerSpeedingComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate; the ViewModel ignores a repeated id, so recreation does not
        // refetch.
        val speedingId = getIntExtraFromIntent(EXTRA_SPEEDING_ID)
        vm.setSpeedingId(speedingId)
        mapViewContainer = MapViewContainer(
            this,
            supportFragmentManager.findFragmentById(com.privevan.virtual.R.id.map_fragment) as SupportMapFragment,
            false,
            false
        )
        findViewById<RecyclerView>(R.id.speeding_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // After recreation the fragment manager restores the chat itself; replacing it again would
        // start a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.speeding_chat_container, ChatFragment.newInstance(true, speedingId))
                .commit()
        }
    }

    override fun applyState(state: SpeedingViewModel.State) {
        findViewById<TextView>(R.id.speeding_title).text = getString(R.string.speed_violation_title) + " " + state.speedingId
        adapter.submitList(state.locations)
        mapViewContainer.setPins(state.locations)
        // With no places yet, as before the fetch ends, the camera stays put; once places are
        // loaded, it moves to the first one on every state.
        state.locations.firstOrNull()?.let { mapViewContainer.moveCamera(it.location) }
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        private const val EXTRA_SPEEDING_ID = "EXTRA_SPEEDING_ID"

        fun open(context: Context, speedingId: Int) {
            context.startActivity(Intent(context, SpeedingActivity::class.java).putExtra(EXTRA_SPEEDING_ID, speedingId))
        }
    }
}
