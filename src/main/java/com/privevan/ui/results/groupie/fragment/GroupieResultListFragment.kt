/*
 * Lists photo and video tasks passed in through its arguments. injectDependencies injects the view
 * model and hands it the task list. setupViews wires the RecyclerView, and each state submits the
 * tasks to the adapter. Each row shows the task text, a status line from status, the points and a
 * thumbnail.
 */
package com.privevan.ui.results.groupie.fragment

import android.content.res.Resources
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privevan.App
import com.privevan.R
import com.privevan.api.crazywolf.struct.Task
import com.privevan.common.base.fragment.ViewPagerFragment
import com.privevan.common.di.FragmentModule
import com.privevan.common.recyclerview.StupidListAdapter
import com.privevan.ui.results.bindResultRow
import com.privevan.ui.results.groupie.fragment.di.DaggerGroupieResultListFragmentComponent
import javax.inject.Inject

/**
 * The photo and video tasks: what the team sent, how it was judged and the points.
 */
class GroupieResultListFragment : ViewPagerFragment<GroupieResultListViewModel, GroupieResultListViewModel.State>() {

    @Inject
    override lateinit var vm: GroupieResultListViewModel

    override val layoutRes = R.layout.fragment_groupie_result_list

    /**
     * Points count only for an accepted task, with null points as 0. The thumbnail is the image's
     * small version, else the video thumbnail's small version, else null.
     */
    private val adapter = StupidListAdapter<Task>(R.layout.item_task_result) { view, task, _ ->
        bindResultRow(
            view,
            task.text,
            status(view.resources, task),
            if (task.status == Task.STATUS_ACCEPTED) task.points ?: 0 else 0,
            task.image?.small ?: task.video?.thumbnail?.small
        )
    }

    override fun injectDependencies() {
        super.injectDependencies()
        DaggerGroupieResultListFragmentComponent.builder()
            .gameComponent(App.gameComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
        // The cast is unchecked because the bundle holds a serialized list; newInstance stores an
        // ArrayList of Task under this key.
        @Suppress("UNCHECKED_CAST")
        vm.setTasks(requireArguments().getSerializable(TASKS_KEY) as List<Task>)
    }

    override fun setupViews(savedState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this picks the fragment's adapter over the RecyclerView's own adapter
            // property.
            adapter = this@GroupieResultListFragment.adapter
        }
    }

    override fun applyState(state: GroupieResultListViewModel.State) {
        adapter.submitList(state.tasks)
    }

    override fun handleError(throwable: Throwable) = false

    /**
     * Nothing sent, waiting for the organizers, accepted, or declined with the reason given.
     */
    private fun status(resources: Resources, task: Task): String = when {
        // The order of the checks matters: a task with no image and no video shows "not submitted"
        // even when its status is accepted or declined.
        task.image == null && task.video == null -> resources.getString(R.string.answer_not_submitted)
        task.status == Task.STATUS_ACCEPTED -> resources.getString(R.string.results_groupie_accepted)
        // When a reason is present it follows the declined label after a colon, giving "label:
        // reason"; a null reason leaves the label alone.
        task.status == Task.STATUS_DECLINED ->
            listOfNotNull(resources.getString(R.string.results_groupie_declined), task.declineReason).joinToString(": ")
        else -> resources.getString(R.string.results_groupie_submitted)
    }

    companion object {

        private const val TASKS_KEY = "tasks_key"

        fun newInstance(tasks: List<Task>) = GroupieResultListFragment().apply {
            // The list is copied into an ArrayList, which is Serializable, so putSerializable
            // accepts whatever List the caller passes.
            arguments = Bundle().apply { putSerializable(TASKS_KEY, ArrayList(tasks)) }
        }
    }
}
