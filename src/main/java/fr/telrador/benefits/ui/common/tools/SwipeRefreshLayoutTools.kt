/*
 * Erases the context cache once, at setup, before the listener is registered, not on every
 * refresh.
 */
package fr.telrador.benefits.ui.common.tools

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.setOnRefreshListenerAndEraseCache(listener: SwipeRefreshLayout.OnRefreshListener) {
    context.eraseCache()
    setOnRefreshListener(listener)
}
