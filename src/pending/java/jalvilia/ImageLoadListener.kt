package jalvilia

import android.graphics.drawable.Drawable
import android.view.View
import e3.a_2
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment
import g3.r_2
import w3.g_2

// Hides the image loader once loading ends, whether it failed or not.
public class ImageLoadListener(
        val fragment: JalviliaRecipeDetailsFragment)
    : v3.f_2<Drawable> {

    override fun onLoadFailed(
            e: r_2?,
            model: Any?,
            targetList: g_2<Drawable>?,
            isFirstResource: Boolean
    ): Boolean {
        // binding!! throws if the fragment's binding is gone before loading ends, for example
        // after leaving the screen.
        fragment.binding!!.jalviliaRecipeImageLoader.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: g_2<Drawable>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        fragment.binding!!.jalviliaRecipeImageLoader.visibility = View.GONE
        return false
    }
}
