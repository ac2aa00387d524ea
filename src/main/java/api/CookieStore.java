/*
 * Gives shared access to a preferences file named "Cookies" and a lock paired with it, through a
 * weakly held instance created on demand.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public final class CookieStore {
   public static final AtomicReference<WeakReference<CookieStore>> instanceRef = new AtomicReference<>(new WeakReference(null));
   public final SharedPreferences prefs;
   public final ReentrantLock lock;

   public CookieStore(Context context) {
      this.prefs = context.getSharedPreferences("Cookies", 0);
      this.lock = new ReentrantLock();
   }

   public static CookieStore getInstance(Context context) {
      WeakReference<CookieStore> ref = instanceRef.get();
      Object store = ref.get();
      // A cleared weak reference means no caller still holds the store, so a new one is built from
      // the application context.
      if (store == null) {
         store = new CookieStore(context.getApplicationContext());
         instanceRef.set(new WeakReference((CookieStore)store));
      }

      return (CookieStore)store;
   }
}
