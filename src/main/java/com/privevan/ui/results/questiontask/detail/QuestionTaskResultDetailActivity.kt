/*
 * Shows the result details of one answered question as a list. The caller passes an ItemQuestion
 * through the launching intent. injectDependencies reads it back and hands it to the Dagger
 * module, and the module's view model turns it into list items. applyState submits those items to
 * the adapter attached to the RecyclerView in onCreate. The toolbar menu adds an info action that
 * opens the rules screen.
 */
package com.privevan.ui.results.questiontask.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.objects.struct.ItemQuestion
import com.privevan.common.base.activity.BaseActivity
import com.privevan.common.base.activity.HasComponent
import com.privevan.common.base.activity.HasToolbar
import com.privevan.common.di.ActivityModule
import com.privevan.ui.results.questiontask.detail.di.DaggerQuestionTaskResultDetailComponent
import com.privevan.ui.results.questiontask.detail.di.QuestionTaskResultDetailModule
import com.privevan.ui.results.questiontask.detail.list.Adapter
import com.privevan.ui.rules.RulesActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class QuestionTaskResultDetailActivity : BaseActivity<QuestionTaskResultDetailViewModel,
    QuestionTaskResultDetailViewModel.State>(), HasComponent, HasToolbar {

    override val layoutRes: Int = R.layout.activity_question_task_result_detail
    override val toolbarId: Int = com.privevan.virtual.R.id.toolbar
    override val subs = CompositeDisposable()

    private val adapter by lazy { Adapter() }
    @Inject
    override lateinit var vm: QuestionTaskResultDetailViewModel

    companion object {

        private const val ITEM_QUESTION_KEY = "item_question_key"

        /**
         * Puts the question in the intent as a serializable extra under ITEM_QUESTION_KEY and
         * starts the screen from the given context. This is the way to launch the screen, because
         * injectDependencies expects that extra.
         */
        fun open(context: Context, itemQuestion: ItemQuestion) {

            val intent = Intent(context, QuestionTaskResultDetailActivity::class.java).apply {
                putExtra(ITEM_QUESTION_KEY, itemQuestion)
            }

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun injectDependencies() {

        // The screen's component depends on the app-wide game component and on an activity module
        // bound to this instance. The question is cast straight from the intent extra, so if the
        // extra is missing the cast throws.
        DaggerQuestionTaskResultDetailComponent.builder()
            .gameComponent(App.gameComponent())
            .activityModule(ActivityModule(this))
            .questionTaskResultDetailModule(QuestionTaskResultDetailModule(
                (intent.getSerializableExtra(ITEM_QUESTION_KEY) as ItemQuestion)))
            .build()
            .inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.toolbar_task_details, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {

            // The info action opens the rules screen with the fixed key "question", consumes the
            // click and returns true. Any other item goes to the default handling.
            R.id.info -> {
                RulesActivity.open(this, "question")
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Success is the only state, and its whole list replaces the adapter's current contents
     * through submitList.
     */
    override fun applyState(state: QuestionTaskResultDetailViewModel.State) {

        when (state) {

            is QuestionTaskResultDetailViewModel.State.Success -> adapter.submitList(
                state.items)
        }
    }

    override fun handleError(throwable: Throwable) = false
}
