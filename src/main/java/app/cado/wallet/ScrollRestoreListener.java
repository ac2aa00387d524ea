/*
 * Restores the hub's saved scroll offset whenever the RecyclerView's visibility changes, checked
 * on every global layout pass. The last visibility seen is kept in the view's tag, so layout
 * passes without a visibility change do nothing.
 */
package app.cado.wallet;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import fr.telrador.benefits.databinding.FragmentGlobalHubCadoBinding;
import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.ui.cado.globalhub.CadoGlobalHubFragment;

public final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView recyclerView;
    public final CadoGlobalHubFragment fragment;
    public final FragmentGlobalHubCadoBinding binding;

    public ScrollRestoreListener(RecyclerView recyclerView, CadoGlobalHubFragment cadoGlobalHubFragment, FragmentGlobalHubCadoBinding forwardingIterator) {
        this.recyclerView = recyclerView;
        this.fragment = cadoGlobalHubFragment;
        this.binding = forwardingIterator;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.recyclerView;
        CadoGlobalHubFragment cadoGlobalHubFragment = this.fragment;
        FragmentGlobalHubCadoBinding forwardingIterator = this.binding;
        int i = CadoGlobalHubFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(view, "$this_apply");
        Intrinsics.checkNotNullParameter(cadoGlobalHubFragment, "this$0");
        Intrinsics.checkNotNullParameter(forwardingIterator, "$this_apply$1");
        int visibility = view.getVisibility();
        // The tag starts as null, so the first layout pass always counts as a change. The cast
        // needs the view's tag to hold only this Integer.
        Integer num = (Integer) view.getTag();
        if (num == null || num.intValue() != visibility) {
            // The new visibility is stored before scrolling, so the next layout pass sees no
            // change and does not scroll again.
            view.setTag(Integer.valueOf(visibility));
            int i2 = cadoGlobalHubFragment.scrollPosition;
            // A value of -1 means no position was saved. Otherwise the NestedScrollView, not the
            // RecyclerView, is scrolled, so a value of 640 moves it to y 640.
            if (i2 != -1) {
                forwardingIterator.nestedScrollView.scrollTo(0, i2);
            }
        }
    }
}
