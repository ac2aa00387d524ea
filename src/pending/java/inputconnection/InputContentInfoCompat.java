/*
 * Gives one interface to committed-content info (a content URI, a description and a link URI)
 * across API levels. On 25 and up the impl delegates to the platform InputContentInfo; below that,
 * it stores the three values itself. Callers pick the form through a constructor and then go only
 * through impl. getPlatformObject returns null in the stored form, and requestPermission does
 * nothing there.
 */
package inputconnection;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    /**
     * Wraps an impl that is already platform-backed, as CommitContentConnection does for info
     * received from the input method.
     */
    public InputContentInfoCompat(PlatformInputContentInfo impl) {
        this.impl = impl;
    }

    /**
     * Chooses the impl by runtime API level, so InputContentInfo is only constructed on 25 and up.
     */
    public InputContentInfoCompat(Uri uri, ClipDescription clipDescription, Uri uri2) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new PlatformInputContentInfo(uri, clipDescription, uri2);
        } else {
            this.impl = new LegacyInputContentInfo(uri, clipDescription, uri2);
        }
    }

    /**
     * Common surface of both forms, so callers need no API check of their own.
     */
    public interface InputContentInfoImpl {
        ClipDescription getDescription();

        Uri getContentUri();

        Uri getLinkUri();

        Object getPlatformObject();

        void requestPermission();
    }

    /**
     * Form used below API 25; it only holds the values passed in.
     */
    public static final class LegacyInputContentInfo implements InputContentInfoImpl {
        public final Uri mContentUri;
        public final ClipDescription mDescription;
        public final Uri mLinkUri;

        public LegacyInputContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.mContentUri = uri;
            this.mDescription = clipDescription;
            this.mLinkUri = uri2;
        }

        @Override
        public final Uri getContentUri() {
            return this.mContentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.mDescription;
        }

        /**
         * There is no platform object in this form, so callers get null.
         */
        @Override
        public final Object getPlatformObject() {
            return null;
        }

        @Override
        public final Uri getLinkUri() {
            return this.mLinkUri;
        }

        /**
         * Nothing is granted in this form; the call returns without effect.
         */
        @Override
        public final void requestPermission() {
        }
    }

    public static final class PlatformInputContentInfo implements InputContentInfoImpl {
        public final InputContentInfo mObject;

        /**
         * Takes Object and casts it, so anything that is not an InputContentInfo throws
         * ClassCastException.
         */
        public PlatformInputContentInfo(Object obj) {
            this.mObject = (InputContentInfo) obj;
        }

        @Override
        public final Uri getContentUri() {
            return this.mObject.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.mObject.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return this.mObject.getLinkUri();
        }

        @Override
        public final Object getPlatformObject() {
            return this.mObject;
        }

        @Override
        public final void requestPermission() {
            // Asks the platform object for temporary read access to its content URI.
            this.mObject.requestPermission();
        }

        /**
         * Builds a fresh platform object from the three values; callers must be on API 25 or
         * higher.
         */
        public PlatformInputContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.mObject = new InputContentInfo(uri, clipDescription, uri2);
        }
    }
}
