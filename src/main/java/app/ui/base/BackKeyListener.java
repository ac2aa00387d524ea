/*
 * A dialog key listener that consumes the back key (key code 4) so the dialog does not react to
 * it, and passes every other key on unhandled.
 */
package app.ui.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public BackKeyListener() {
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = BaseBottomSheetDialog.defaultFlag;
        // The key action is not checked, so both the down and up events of back are consumed.
        if (i != 4) {
            return false;
        }
        keyEvent.getAction();
        return true;
    }
}
