/*
 * Contract for anything that can be asked to reload through refresh().
 */
package app.ui.base

interface Refreshable {
    fun refresh()
}
