/*
 * Binder proxy that hands the remote binder, a fixed interface descriptor and the value 1 to
 * ProxyBase.
 */
package app.codec;

import android.os.IBinder;

import binder.ProxyBase;

public final class TextRecognizerProxy extends ProxyBase {

    public TextRecognizerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer", 1);
    }
}
