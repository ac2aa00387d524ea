/*
 * Holds the recipes tutorial's views as final fields set by the constructor: the toolbar with its
 * back and close icons, the pager, the back and next buttons, and four progress bars named first
 * to fourth page.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/** The recipes tutorial's views, as JalviliaTutorialFragment looks them up. */
public final class JalviliaTutorialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton backButton;
    public final MaterialButton nextButton;
    public final ImageView backIcon;
    public final ImageView closeIcon;
    public final ConstraintLayout jalviliaTutorialToolbar;
    public final ViewPager2 viewPager;
    public final ProgressBar firstPageProgressBar;
    public final ProgressBar fourthPageProgressBar;
    public final ProgressBar secondPageProgressBar;
    public final ProgressBar thirdPageProgressBar;

    /**
     * The progress-bar parameters come in alphabetical order (first, fourth, second, third), not
     * page order. A caller passing them by page number would store the second page's bar in
     * fourthPageProgressBar, and the code would still compile.
     */
    public JalviliaTutorialBinding(ConstraintLayout rootView, MaterialButton backButton, MaterialButton nextButton,
            ImageView backIcon, ImageView closeIcon, ConstraintLayout jalviliaTutorialToolbar, ViewPager2 viewPager,
            ProgressBar firstPageProgressBar, ProgressBar fourthPageProgressBar, ProgressBar secondPageProgressBar,
            ProgressBar thirdPageProgressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.jalviliaTutorialToolbar = jalviliaTutorialToolbar;
        this.viewPager = viewPager;
        this.firstPageProgressBar = firstPageProgressBar;
        this.fourthPageProgressBar = fourthPageProgressBar;
        this.secondPageProgressBar = secondPageProgressBar;
        this.thirdPageProgressBar = thirdPageProgressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
