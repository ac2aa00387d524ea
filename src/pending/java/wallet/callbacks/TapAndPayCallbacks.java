/*
 * Result callbacks the stub calls after decoding codes 49, 19, 3 and 23; each receives the Status
 * plus at most one value.
 */
package wallet.callbacks;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface TapAndPayCallbacks extends IInterface {
   void onBooleanResult(Status status, boolean value);

   void onNamedResult(Status status, String name);

   void onStatusResult(Status status);

   void onStringStatus(Status status, String value);
}
