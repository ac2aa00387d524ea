/*
 * Receives one loaded page of hits and, unless callbackImpl.a.a() is true, records the sum of
 * params.a and params.b under the lock on c before passing the page on.
 */
package app.cse.news

import fr.telrador.benefits.common.model.cse.CseHit

class PagingLoadCallback(
    val callback: m1.g_2.a_2<Int, CseHit>,
    val params: m1.g_2.f_2<Int>
) : (List<CseHit>) -> Unit {
    override fun invoke(result: List<CseHit>) {
        // For example, an a of 40 and a b of 20 give 60.
        val nextItemIndex = params.a + params.b
        val callbackImpl = callback as m1.g_2.b_2<Int, CseHit>
        if (!callbackImpl.a.a()) {
            // Stores the key on the side the load went to before delivering the page
            if (callbackImpl.a.a == 1) {
                val dataSource = callbackImpl.b
                synchronized(dataSource.c) {
                    dataSource.d = nextItemIndex
                }
            } else {
                val dataSource = callbackImpl.b
                synchronized(dataSource.c) {
                    dataSource.e = nextItemIndex
                }
            }
            callbackImpl.a.b(m1.h_2(0, result))
        }
    }
}
