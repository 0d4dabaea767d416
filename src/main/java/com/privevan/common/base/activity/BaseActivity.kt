package com.privevan.common.base.activity

import android.os.Bundle
import android.view.MenuItem
import com.privevan.common.base.ListensForVmActions
import com.privevan.common.base.RxSubscriber
import com.privevan.common.base.viewmodel.BaseViewModel
import com.privevan.common.base.viewmodel.EmitsActions

/**
 * A screen drawn from its view model's state. It is injected (HasComponent) before onCreate, shows
 * layoutRes with its toolbar (HasToolbar), and follows the state and actions from onResume until
 * onPause, when subs is cleared.
 */
abstract class BaseActivity<VM : BaseViewModel<S>, S : BaseViewModel.BaseState> : BaseLocalizedActivity(),
    RxSubscriber {

    abstract var vm: VM

    protected abstract val layoutRes: Int

    abstract fun applyState(state: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        (this as? HasComponent)?.injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        (this as? HasToolbar)?.setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        subs.add(vm.state.subscribe({ applyState(it) }, { onError(it) }))
        val viewModel = vm
        if (this is ListensForVmActions && viewModel is EmitsActions<*>) {
            subs.add(viewModel.actions.subscribe({ onAction(it) }, { onError(it) }))
        }
    }

    override fun onPause() {
        super.onPause()
        subs.clear()
    }

    /**
     * The toolbar's up arrow acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
