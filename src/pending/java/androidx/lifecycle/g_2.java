/*
 * Takes the owner p_2 in onStart, onStop, onDestroy and v; p and q take no arguments.
 */
package androidx.lifecycle;

public interface g_2 extends o_2 {
    void onDestroy(p_2 owner);

    void onStart(p_2 owner);

    void onStop(p_2 owner);

    void p();

    void q();

    void v(p_2 owner);
}
