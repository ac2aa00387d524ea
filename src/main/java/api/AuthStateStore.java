/*
 * Loads an AppAuth AuthState from the "state" key of the "AuthState" preferences file, caches it
 * in memory and writes updates back. getState reads preferences only while the cache is empty and
 * serves the cache after that. saveState commits to disk before it replaces the cache. The lock
 * serializes preference access, and the atomic reference lets readers skip the lock.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import logging.ErrorLogger;

import net.openid.appauth.AuthState;

import org.json.JSONException;

public class AuthStateStore {
   /**
    * Held weakly, so the store is reclaimed once no caller keeps it. The next getInstance then
    * builds a new store with an empty cache, which rereads preferences.
    */
   public static final AtomicReference<WeakReference<AuthStateStore>> instanceRef = new AtomicReference<>(new WeakReference(null));
   public final SharedPreferences prefs;
   public final ReentrantLock lock;
   public final AtomicReference<AuthState> cachedState;

   public AuthStateStore(Context context) {
      this.prefs = context.getSharedPreferences("AuthState", 0);
      this.lock = new ReentrantLock();
      this.cachedState = new AtomicReference<>();
   }

   public static AuthStateStore getInstance(Context context) {
      WeakReference<AuthStateStore> ref = instanceRef.get();
      Object manager = ref.get();
      if (manager == null) {
         manager = new AuthStateManager(context.getApplicationContext());
         instanceRef.set(new WeakReference((AuthStateStore)manager));
      }

      return (AuthStateStore)manager;
   }

   public AuthState getState() {
      if (this.cachedState.get() != null) {
         return this.cachedState.get();
      } else {
         this.lock.lock();
         AuthState state;

         try {
            String currentState = this.prefs.getString("state", null);
            // A missing key gives a fresh AuthState. Unparsable JSON is logged and also gives one,
            // while the bad string stays stored.
            if (currentState == null) {
               state = new AuthState();
            } else {
               try {
                  state = AuthState.jsonDeserialize(currentState);
               } catch (JSONException e) {
                  ErrorLogger.log("Failed to deserialize stored auth state - discarding");
                  state = new AuthState();
               }
            }
         } finally {
            this.lock.unlock();
         }

         boolean created = false;

         // Publish the loaded state unless another thread cached one first.
         while(true) {
            if (this.cachedState.compareAndSet(null, state)) {
               created = true;
               break;
            }

            // Another thread cached a state first, so its object is returned and concurrent
            // callers end up sharing one instance.
            if (this.cachedState.get() != null) {
               break;
            }
         }

         return (AuthState)(created ? state : this.cachedState.get());
      }
   }

   public AuthState saveState(AuthState state) {
      this.lock.lock();

      try {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putString("state", state.jsonSerializeString());
         // commit writes synchronously; when it returns false, the exception skips the cache
         // update below.
         if (!editor.commit()) {
            throw new IllegalStateException("Failed to write state to shared prefs");
         }
      } finally {
         this.lock.unlock();
      }

      this.cachedState.set(state);
      return state;
   }
}
