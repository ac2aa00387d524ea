/*
 * Inflates whatever layout ID it was constructed with into the container without attaching it, and
 * empties its view cache when the view is destroyed.
 */
package ui.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A Fragment with a Layout ID associated with it.
 */
class LayoutFragment(private val layoutId: Int) : Fragment() {

	private val viewCache = LinkedHashMap<Int, View>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(layoutId, container, false)

	override fun onDestroyView() {
		super.onDestroyView()
		viewCache.clear()
	}
}
