/*
 * An Android IInterface whose one call sends a Request with a ResultCallback and returns a
 * TextRecognizerProxy, possibly throwing RemoteException.
 */
package app.codec;

import android.os.IInterface;
import android.os.RemoteException;
import remote.Request;

public interface RemoteService extends IInterface {

    TextRecognizerProxy dispatch(Request request, ResultCallback callback) throws RemoteException;
}
