package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks a required view up among a layout's children, as the screens' bindings do. */
object ViewFinder {

    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
