/*
 * Lists the brain teasers and forwards the list's actions to the view model or a dialog: picking
 * an answer, submitting, and opening the hint purchase sheet. Each state redraws the offline
 * banner and resubmits the items, and every pause asks the view model to mark questions seen.
 * Payment results from onActivityResult are finished by the payment repository and reported with a
 * toast. Those subscriptions live in their own container until onDestroy.
 */
package com.privevan.ui.tasks.expert

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.ApiError
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.tasks.expert.di.DaggerExpertComponent
import com.privevan.ui.tasks.expert.questionlist.Adapter
import com.privevan.ui.elements.showFailureToast
import com.privevan.ui.elements.showSuccessToast
import com.privevan.ui.tasks.pindetails.HintInfoDialog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The brain teasers: pick an answer, submit it, use a hint; with no hints left the hint purchase
 * is offered.
 */
class ExpertListActivity : BaseActivity<ExpertViewModel, ExpertViewModel.State>(), HasComponent, HasToolbar,
    Adapter.QuestionInteractionListener {

    @Inject
    override lateinit var vm: ExpertViewModel

    override val layoutRes = R.layout.activity_expert_list
    override val toolbarId = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    /**
     * The activity itself is the listener the adapter calls back.
     */
    private val adapter = Adapter(this)
    /**
     * Holds only the payment completions and is cleared only in onDestroy.
     */
    private val subsOnDestroy = CompositeDisposable()

    override fun injectDependencies() {
        DaggerExpertComponent.builder()
            .activityModule(ActivityModule(this))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.expert_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    override fun onPause() {
        // Each pause, not only the final exit, asks the view model to mark questions seen.
        vm.markSeen()
        super.onPause()
    }

    override fun applyState(state: ExpertViewModel.State) {
        findViewById<TextView>(com.privevan.virtual.R.id.no_connection_tv).visibility =
            if (state.isOnline) View.GONE else View.VISIBLE
        adapter.submitList(state.items)
    }

    override fun onAnswerSelected(id: Int, answerNumber: Int) = vm.selectAnswer(id, answerNumber)

    override fun onSubmitClicked(id: Int) = vm.submit(id)

    override fun onOpenPurchaseHintsDialog() {
        HintInfoDialog.getInstance(0, false, 1).show(supportFragmentManager, "HintsBottomSheetDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val paymentRepository = App.component().paymentRepository()
        // Only request codes the payment repository recognises are handled; any other result gets
        // no further handling here.
        if (paymentRepository.isPaymentData(requestCode)) {
            // Only a result of 4 shows the success toast, and other values show nothing. On error,
            // a PaymentError's description is shown, and any other error shows the generic
            // message.
            subsOnDestroy.add(paymentRepository.finishPayment(resultCode, data).subscribe({ result ->
                if (result == 4) showSuccessToast(this, getString(R.string.payment_successful))
            }, { error ->
                showFailureToast(this, (error as? ApiError.PaymentError)?.errorDescription ?: getString(R.string.unknown_error_message))
            }))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing after super disposes any payment completion still pending.
        subsOnDestroy.clear()
    }

    override fun isHomeAsUpEnabled() = true

    override fun handleError(throwable: Throwable): Boolean = false

    companion object {
        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, ExpertListActivity::class.java))
        }
    }
}
