/*
 * A remote call that, once applied with a connected client, writes the optional request and a
 * callback binder into a parcel and sends it to the service as transaction 28. The request,
 * activity and request code are fixed at construction.
 */
package wallet.callbacks;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import apicall.RemoteCall;

import payparcels.ServiceCall28Request;

import serviceapi.ServiceApi;
import serviceclient.BaseServiceClient;
import serviceproxy.BaseServiceProxy;

import tasks.TaskResultSource;

public final class ActivityParcelWriter implements RemoteCall {
   public final ServiceCall28Request sender;
   public final Activity activity;
   public final int requestCode;

   /**
    * Casts client, result and service to the concrete types this call expects. Writes into the
    * parcel in a fixed order (presence flag, request body, binder) that the receiving side must
    * read back in the same order.
    */
   @Override
   public final void apply(ServiceApi.Client client, Object result) {
      Parcelable sender = this.sender;
      Activity activity = this.activity;
      int requestCode = this.requestCode;
      BaseServiceClient serviceClient = (TapAndPayClient) client;
      TaskResultSource resultTask = (TaskResultSource) result;
      BaseServiceProxy service = (TapAndPayServiceProxy) serviceClient.getService();
      ActivityResultCallbacks callbacks = new ActivityResultCallbacks(activity, requestCode);
      Parcel data = service.obtainData();
      int initMarker = ParcelHelper.INIT_MARKER;
      // A null request is sent as a single 0, and otherwise as 1 followed by its fields, so the
      // reader can tell whether a body follows.
      if (sender == null) {
         data.writeInt(0);
      } else {
         data.writeInt(1);
         sender.writeToParcel(data, 0);
      }

      // The ActivityResultCallbacks binder carries the activity and request code for the reply.
      data.writeStrongBinder(callbacks);
      service.sendTransaction(data, 28);
   }

   public ActivityParcelWriter(FragmentActivity activity, ServiceCall28Request sender) {
      this.sender = sender;
      this.activity = activity;
      // Every instance uses request code 3.
      this.requestCode = 3;
   }
}
