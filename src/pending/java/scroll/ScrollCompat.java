package scroll;

import android.os.Build;

/**
 * Holds a check of the SDK level of the device.
 */
public interface ScrollCompat {

    /**
     * {@code true} if the device runs API level 27 or newer.
     */
    @Deprecated
    boolean SDK_27_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
