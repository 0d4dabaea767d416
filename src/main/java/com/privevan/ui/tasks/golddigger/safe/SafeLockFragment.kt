/*
 * Hosts the code lock of a gold digger task. newInstance puts the code in the arguments, and
 * onCreate hands it to SafeLockModule, so the injected view model checks attempts against it. The
 * open button sends the typed text to the view model. Each state shows the wrong-code or opened
 * message, and an open state also tells the host activity if it implements OnSafeOpenedListener.
 */
package com.privevan.ui.tasks.golddigger.safe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privevan.App
import com.privevan.R
import com.privevan.common.di.FragmentModule
import com.privevan.ui.tasks.golddigger.safe.di.DaggerSafeLockComponent
import com.privevan.ui.tasks.golddigger.safe.di.SafeLockModule
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The safe of a gold digger task: the player types the code; a wrong one is refused with a
 * message, the right one opens the safe and tells the host activity.
 */
class SafeLockFragment : Fragment() {

    interface OnSafeOpenedListener {
        fun onSafeOpened()
    }

    @Inject
    lateinit var vm: SafeLockViewModel

    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before onViewCreated uses vm.
        DaggerSafeLockComponent.builder()
            .fragmentModule(FragmentModule(this))
            .safeLockModule(SafeLockModule(requireArguments().getString(EXTRA_CODE).orEmpty()))
            .gameComponent(App.gameComponent())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_safe_lock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.safe_code_input)
        val message = view.findViewById<TextView>(R.id.safe_message)
        view.findViewById<Button>(R.id.safe_open_button).setOnClickListener { vm.tryOpen(input.text.toString()) }
        // Subscribed once per view and cleared in onDestroyView, so a recreated view doesn't keep
        // an old subscription.
        subs.add(vm.state.subscribe { state ->
            message.visibility = if (state.isWrong || state.isOpen) View.VISIBLE else View.GONE
            // The text is chosen even while hidden; opened wins when both flags are set.
            message.setText(if (state.isOpen) R.string.safe_opened else R.string.safe_wrong_code)
            // Every open state that arrives calls the host again.
            // GoldDiggerTaskViewModel.completeTask ignores calls while one is in flight.
            if (state.isOpen) (activity as? OnSafeOpenedListener)?.onSafeOpened()
        })
    }

    override fun onDestroyView() {
        subs.clear()
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_CODE = "EXTRA_CODE"

        /**
         * The code must be passed here, since onCreate reads it back from the arguments.
         */
        fun newInstance(code: String) = SafeLockFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_CODE, code) }
        }
    }
}
