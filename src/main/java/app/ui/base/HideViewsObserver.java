/*
 * A LiveData observer that, once the observed value equals its process key, hides the progress
 * layout and, if a label was given, the message view.
 */
package app.ui.base;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class HideViewsObserver implements Observer {
    public final Object processKey;
    public final BaseFragment2 owner;
    public final String label;

    public HideViewsObserver(Enum r1, BaseFragment2 baseFragment2, String str) {
        this.processKey = r1;
        this.owner = baseFragment2;
        this.label = str;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Object obj2 = this.processKey;
        BaseFragment2 baseFragment2 = this.owner;
        String str = this.label;
        int i = BaseFragment2.NO_FLAGS;
        Intrinsics.checkNotNullParameter(obj2, "$processKey");
        Intrinsics.checkNotNullParameter(baseFragment2, "this$0");
        // The value is compared with a null-safe equals against a key that is checked non-null, so
        // null values and other keys are ignored.
        if (Intrinsics.areEqual(obj, obj2)) {
            View view = baseFragment2.progressLayout;
            if (view != null) {
                // Unlike ConditionalHideObserver, the whole progress layout is always hidden here,
                // and the progress bar alone is never touched.
                view.setVisibility(8);
            }
            if (str != null) {
                View view2 = baseFragment2.messageView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            }
            return;
        }
    }
}
