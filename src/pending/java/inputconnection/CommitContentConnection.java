/*
 * Wraps an input connection so that content an input method commits is first offered to a
 * listener. When the listener declines, the call passes on to the wrapped connection.
 */
package inputconnection;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {
    /**
     * Always the MultiActionListener given to the constructor, which is why commitContent can cast
     * it back.
     */
    public final CommitContentListener listener;

    public CommitContentConnection(InputConnection inputConnection, MultiActionListener multiActionListener) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot swap the wrapped
        // connection later.
        super(inputConnection, false);
        this.listener = multiActionListener;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat inputContentInfoCompat;
        CommitContentListener commitContentListener = this.listener;
        // With null info, or below API 25 where the platform class is unavailable, the listener
        // receives null instead of a wrapper.
        if (inputContentInfo == null) {
            inputContentInfoCompat = null;
        } else if (Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompat = null;
        } else {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.PlatformInputContentInfo(inputContentInfo));
        }
        // A true result from the listener ends the call here, so the wrapped connection never sees
        // the content.
        if (((MultiActionListener) commitContentListener).handleCommitContent(inputContentInfoCompat, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
