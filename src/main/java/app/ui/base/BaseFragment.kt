/*
 * Base fragment whose final onViewCreated always runs prepareViews, initViews, then bindViewModel,
 * so views are ready before view-model bindings.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareViews()
        initViews()
        bindViewModel()
    }

    open fun prepareViews() {}

    open fun clearViewCache() {}

    fun navigator() = Navigator(this)

    abstract fun initViews()

    abstract fun bindViewModel()

}
