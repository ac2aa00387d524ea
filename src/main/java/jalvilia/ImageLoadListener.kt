/*
 * Glide RequestListener tied to a JalviliaRecipeDetailsFragment. Both callbacks touch only that
 * fragment's binding and leave the rest of the result handling to Glide.
 */
package jalvilia

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException as r_2
import com.bumptech.glide.request.target.Target as g_2
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment

// Hides the image loader once loading ends, whether it failed or not.
public class ImageLoadListener(
        val fragment: JalviliaRecipeDetailsFragment)
    : com.bumptech.glide.request.RequestListener<Drawable> {

    /**
     * Returning false lets Glide go on with its own failure handling on the target, such as
     * showing an error drawable.
     */
    override fun onLoadFailed(
            e: r_2?,
            model: Any?,
            targetList: g_2<Drawable>,
            isFirstResource: Boolean
    ): Boolean {
        // Throws if the fragment's binding is already null by the time the request ends.
        fragment.binding!!.imageLoader.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: g_2<Drawable>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        fragment.binding!!.imageLoader.visibility = View.GONE
        // False lets Glide still set the drawable on the target itself.
        return false
    }
}
