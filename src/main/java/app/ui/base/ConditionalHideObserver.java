/*
 * A LiveData observer that hides the fragment's loading views once the observed value equals its
 * process key. The message view is hidden only when a label was given. Then either the progress
 * bar alone or the whole progress layout is hidden, chosen by useAltView.
 */
package app.ui.base;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalHideObserver implements Observer {
    public final Object processKey;
    public final String label;
    public final BaseFragment2 owner;
    public final boolean useAltView;

    public ConditionalHideObserver(Enum r1, String str, BaseFragment2 baseFragment2, boolean z) {
        this.processKey = r1;
        this.label = str;
        this.owner = baseFragment2;
        this.useAltView = z;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Object obj2 = this.processKey;
        String str = this.label;
        BaseFragment2 baseFragment2 = this.owner;
        boolean z = this.useAltView;
        int i = BaseFragment2.NO_FLAGS;
        Intrinsics.checkNotNullParameter(obj2, "$processKey");
        Intrinsics.checkNotNullParameter(baseFragment2, "this$0");
        // Any value other than this observer's key is ignored, so each observer reacts only to its
        // own key. The key is checked non-null, so a null value never matches.
        if (Intrinsics.areEqual(obj, obj2)) {
            if (str != null) {
                View view = baseFragment2.messageView;
                if (view != null) {
                    // 8 is View.GONE, and views that are not bound are skipped.
                    view.setVisibility(8);
                }
            }
            // With useAltView true, only progressLayoutProgressBar is hidden and progressLayout
            // keeps its visibility.
            if (z) {
                View view2 = baseFragment2.progressLayoutProgressBar;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            }
            View view3 = baseFragment2.progressLayout;
            if (view3 != null) {
                view3.setVisibility(8);
                return;
            }
            return;
        }
    }
}
