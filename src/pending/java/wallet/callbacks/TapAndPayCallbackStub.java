/*
 * A binder stub that receives callback transactions and decodes each one from its parcel by code.
 * dispatchTransaction reads the arguments in the order the sender wrote them, always starting with
 * a Status, and forwards four codes to the TapAndPayCallbacks methods a subclass implements: 3 to
 * onStatusResult, 19 to onNamedResult, 23 to onStringStatus and 49 to onBooleanResult. Those four
 * return true, unknown codes return false, and every other listed code ends in an exception.
 */
package wallet.callbacks;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.z0_2;

import binder.BinderStub;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;

import paydetails.Callback47Response;
import payinfo.Callback42Response;
import paymodels.Callback15Response;
import paymodels.Callback27Response;
import paymodels.Callback28Response;
import paymodels.Callback30Response;
import paymodels.Callback31Response;
import paymodels.Callback35Response;
import paymodels.Callback39Response;
import paymodels.Callback41Response;
import paymodels.Callback46Response;
import paymodels.Callback48Response;
import paymodels.Callback4Response;
import paymodels.Callback51Response;
import paymodels.Callback8Response;
import payparcels.Callback20Response;
import payparcels.Callback50Item;
import payparcels.Callback53Response;

public abstract class TapAndPayCallbackStub extends BinderStub implements TapAndPayCallbacks {
   public TapAndPayCallbackStub() {
      super("com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks", 1);
   }

   /**
    * Returns true only through a break in the four forwarding cases and false for codes outside
    * the switch. Every other path throws, so no other code returns normally.
    */
   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Declared once because every case that reads arguments decodes a Status first.
      Status status;
      switch (code) {
         // Callbacks this stub does not handle: the status is read, then the call is rejected.
         case 2:
         case 5:
         case 6:
         case 9:
         case 12:
         case 14:
         case 22:
         case 25:
         case 29:
         case 38:
         case 40:
         case 44:
         case 45:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            throw z0_2.g(data);
         // The Bundle is read so the parcel position passes it before the trailing-data check, but
         // only the status reaches onStatusResult.
         case 3:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Bundle bundle = (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            this.onStatusResult(status);
            break;
         // Typed-payload cases like this one decode the status and payload through their CREATORs
         // before throwing through z0_2.g, so a malformed parcel fails during decoding instead.
         case 4:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback4Response payload4 = (Callback4Response) ParcelHelper.createParcelable(data, Callback4Response.CREATOR);
            throw z0_2.g(data);
         case 8:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback8Response payload8 = (Callback8Response) ParcelHelper.createParcelable(data, Callback8Response.CREATOR);
            throw z0_2.g(data);
         // Throws before reading anything from the parcel.
         case 10:
            throw new UnsupportedOperationException();
         // Decodes a status and one int, checks the end of the parcel, then throws.
         case 11:
         case 13:
         case 21:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            data.readInt();
            ParcelHelper.enforceNoDataAvail(data);
            throw new UnsupportedOperationException();
         case 15:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback15Response payload15 = (Callback15Response) ParcelHelper.createParcelable(data, Callback15Response.CREATOR);
            throw z0_2.g(data);
         case 17:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            RetrieveInAppPaymentCredentialResponse credentialResponse = (RetrieveInAppPaymentCredentialResponse) ParcelHelper.createParcelable(data,
                  RetrieveInAppPaymentCredentialResponse.CREATOR);
            throw z0_2.g(data);
         // Same pattern as codes 11, 13 and 21, but with a String as the second argument.
         case 18:
         case 24:
         case 43:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            throw new UnsupportedOperationException();
         // Status and name go to onNamedResult; in TaskStatusCallback that completes the waiting
         // task.
         case 19:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            String resultName = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            this.onNamedResult(status, resultName);
            break;
         case 20:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback20Response payload20 = (Callback20Response) ParcelHelper.createParcelable(data, Callback20Response.CREATOR);
            throw z0_2.g(data);
         // Status and string go to onStringStatus.
         case 23:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            String resultValue = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            this.onStringStatus(status, resultValue);
            break;
         case 27:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback27Response payload27 = (Callback27Response) ParcelHelper.createParcelable(data, Callback27Response.CREATOR);
            throw z0_2.g(data);
         case 28:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback28Response payload28 = (Callback28Response) ParcelHelper.createParcelable(data, Callback28Response.CREATOR);
            throw z0_2.g(data);
         case 30:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback30Response payload30 = (Callback30Response) ParcelHelper.createParcelable(data, Callback30Response.CREATOR);
            throw z0_2.g(data);
         case 31:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback31Response payload31 = (Callback31Response) ParcelHelper.createParcelable(data, Callback31Response.CREATOR);
            throw z0_2.g(data);
         case 35:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback35Response payload35 = (Callback35Response) ParcelHelper.createParcelable(data, Callback35Response.CREATOR);
            throw z0_2.g(data);
         case 39:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback39Response payload39 = (Callback39Response) ParcelHelper.createParcelable(data, Callback39Response.CREATOR);
            throw z0_2.g(data);
         case 41:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback41Response payload41 = (Callback41Response) ParcelHelper.createParcelable(data, Callback41Response.CREATOR);
            throw z0_2.g(data);
         case 42:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback42Response payload42 = (Callback42Response) ParcelHelper.createParcelable(data, Callback42Response.CREATOR);
            throw z0_2.g(data);
         case 46:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback46Response payload46 = (Callback46Response) ParcelHelper.createParcelable(data, Callback46Response.CREATOR);
            throw z0_2.g(data);
         case 47:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback47Response payload47 = (Callback47Response) ParcelHelper.createParcelable(data, Callback47Response.CREATOR);
            throw z0_2.g(data);
         case 48:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback48Response payload48 = (Callback48Response) ParcelHelper.createParcelable(data, Callback48Response.CREATOR);
            throw z0_2.g(data);
         case 49:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            // Any nonzero int is true: 0 gives false, while 1 or 5 give true.
            boolean flag = data.readInt() != 0;
            ParcelHelper.enforceNoDataAvail(data);
            this.onBooleanResult(status, flag);
            break;
         case 50:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            // createTypedArray reads a length and then that many elements with the given CREATOR,
            // and yields null for a negative length.
            Callback50Item[] items50 = data.createTypedArray(Callback50Item.CREATOR);
            throw z0_2.g(data);
         case 51:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback51Response payload51 = (Callback51Response) ParcelHelper.createParcelable(data, Callback51Response.CREATOR);
            throw z0_2.g(data);
         // Reads the status and a byte array, checks for trailing data, then throws.
         case 52:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            data.createByteArray();
            ParcelHelper.enforceNoDataAvail(data);
            throw new UnsupportedOperationException();
         case 53:
            status = (Status) ParcelHelper.createParcelable(data, Status.CREATOR);
            Callback53Response payload53 = (Callback53Response) ParcelHelper.createParcelable(data, Callback53Response.CREATOR);
            throw z0_2.g(data);
         // Codes not listed here are reported as unhandled instead of throwing.
         default:
            return false;
      }

      return true;
   }
}
