/*
 * An RxJava Action that removes the stored item from the list view model when run, passing false
 * as removeItem's second argument.
 */
package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredLoadTask implements io.reactivex.functions.Action {
    public final ListViewModel viewModel;
    /**
     * The item is stored at construction and removed only when run, so creating the task and
     * removing the item can happen at different times.
     */
    public final Object item;

    public DeferredLoadTask(ListViewModel listViewModel, Object obj) {
        this.viewModel = listViewModel;
        this.item = obj;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ListViewModel listViewModel = this.viewModel;
        Object obj = this.item;
        Intrinsics.checkNotNullParameter(listViewModel, "this$0");
        listViewModel.removeItem(obj, false);
    }
}
