/*
 * Base fragment for pages that render a view model's state. It inflates layoutRes, calls
 * setupViews once the view exists, and while resumed subscribes to the view model's state, plus
 * its actions and the UI events when the fragment implements the matching interfaces.
 * Subscriptions live in subs, which onPause clears and onResume refills, and two flags keep the
 * same streams from being attached twice. Overrides of injectDependencies must call super, because
 * subscribing waits for the flag it sets.
 */
package com.privevan.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privevan.common.LifecycleAwareCompositeDisposable
import com.privevan.common.base.ListensForUiEvents
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.RxSubscriber
import com.privevan.common.base.activity.ProvidesWindowInsets
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions
import com.privevan.ui.results.tabs.leaderboard.LeaderboardFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class ViewPagerFragment<VM : BaseViewModel<State>, State : BaseViewModel.BaseState>
    : Fragment(), RxSubscriber {

    abstract var vm: VM

    protected abstract val layoutRes: Int

    protected abstract fun setupViews(savedState: Bundle?)

    protected abstract fun applyState(state: State)

    override val subs: CompositeDisposable = CompositeDisposable()

    /**
     * Set only by the base injectDependencies; if an override skips super, the fragment never
     * subscribes to anything.
     */
    private var areDependenciesInjected = false
    /**
     * True from a successful subscribe in onResume until the next onPause.
     */
    private var isSubscribedToData = false

    private var shouldSubscribeToVmActions = false

    protected open fun injectDependencies() {
        areDependenciesInjected = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val hostActivity = activity
        if (this is AppliesWindowInsets && hostActivity is ProvidesWindowInsets) {
            // Bound to the view, not to subs, which onPause clears: insets apply after a resume too.
            LifecycleAwareCompositeDisposable(viewLifecycleOwner.lifecycle).add(hostActivity.windowInsets.subscribe {
                (this as AppliesWindowInsets).applyWindowInsets(it)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
        injectDependencies()
    }

    override fun onResume() {
        super.onResume()
        log("onResume")

        // Recomputed on each resume because vm is a var; actions are wired only when this fragment
        // handles them and the current vm emits them.
        shouldSubscribeToVmActions = this is ListensForVmActions && vm is EmitsActions<*>
        subscribeToDataIfReady()
    }

    override fun onPause() {
        super.onPause()
        // Dropping every subscription here means state and events reach the fragment only while it
        // is resumed.
        subs.clear()
        log("onPause")
        isSubscribedToData = false
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
    }

    private fun subscribeToDataIfReady() {
        if (!isSubscribedToData) {
            if (areDependenciesInjected) {
                isSubscribedToData = true
                if (this is LeaderboardFragment) {
                    log("isRemoving ${this.isRemoving}")
                }
                subs.add(vm.state.subscribe(
                    { applyState(it) },
                    { onError(it) }
                ))

                if (shouldSubscribeToVmActions) {
                    subs.add((vm as EmitsActions<*>).actions.subscribe((this as ListensForVmActions)::onAction))
                }

                // Events from every view in uiViews are merged into one stream, so an error from
                // any one of them goes to onError and ends the whole subscription.
                if (this is ListensForUiEvents) {
                    subs.add(
                        Observable.merge(uiViews.map { it.uiEvents })
                            .subscribe(
                                { (this as ListensForUiEvents).onUiEvent(it) },
                                { onError(it) }
                            )
                    )
                }
            }
        }
    }

    override fun toString(): String {
        // Gives a name plus identity hash, for example "LeaderboardFragment {1b2c3d}", so the
        // lifecycle logs can tell instances of the same class apart.
        return "${this::class.java.simpleName} {${Integer.toHexString(System.identityHashCode(this))}}"
    }

    private fun log(msg: String) {
        Timber.i("DEV_fragment ___ $msg ___ THIS: $this ___ PARENT: $parentFragment")
    }
}
