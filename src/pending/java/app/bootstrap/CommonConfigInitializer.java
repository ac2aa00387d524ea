/*
 * While holding the e0_2 class lock, builds a v_2 spec and passes it to k on a shared d0_2
 * instance, which is created on first use.
 */
package app.bootstrap;

import y5.d0_2;
import y5.e0_2;
import y5.v_2;
import y5.z_2;

public final class CommonConfigInitializer {
    public CommonConfigInitializer() {
        Class<e0_2> lock;
        // Both variables refer to the same class object, so the inner synchronized re-enters a
        // lock the thread already holds.
        Class<e0_2> lock2 = lock = e0_2.class;

        synchronized (lock) {
            // Bit 1 marks enableFirelog as set, bit 2 marks firelogEventType as set
            byte mmask = (byte) 0;
            mmask = (byte) (mmask | 1);
            mmask = (byte) (mmask | 2);
            if (mmask != 3) {
                StringBuilder msg = new StringBuilder();
                if ((mmask & 1) == 0) msg.append(" enableFirelog");
                if ((mmask & 2) == 0) msg.append(" firelogEventType");
                throw new IllegalStateException("Missing required properties:".concat(String.valueOf(msg)));
            }
            v_2 spec = new v_2("common", true, 1);

            synchronized (lock2) {
                // The null check runs under the lock, so two threads running this constructor
                // cannot both create the instance.
                if (e0_2.d == null) {
                    e0_2.d = new d0_2(0);
                }

                z_2 object = (z_2) e0_2.d.k(spec);
            }
        }
    }
}
