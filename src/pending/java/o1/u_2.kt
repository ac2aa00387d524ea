/*
 * On a table change, runs the runnable b.u inline when executor.q() is true, otherwise passes it
 * to executor.r.
 */
package o1

class u_2(tableNames: Array<String>, @JvmField val b: v_2<Any>) :
    i_2.c_2(tableNames) {
    override fun a(tables: Set<String>) {
        val executor = m.a_2.p()
        val runnable = b.u
        if (executor.q()) {
            runnable.run()
        } else {
            executor.r(runnable)
        }
    }
}
