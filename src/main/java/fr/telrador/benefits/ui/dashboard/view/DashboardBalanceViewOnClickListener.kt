package fr.telrador.benefits.ui.dashboard.view

/**
 * What a tap on the dashboard's meal-card balance asks for.
 */
interface DashboardBalanceViewOnClickListener {

    /** The balance itself; hasPin is true for an e-card. */
    fun onBalanceClick(hasPin: Boolean)

    /** The card that is being made. */
    fun onManufacturingInfoClick()

    /** The Bimpli Plus amount of the given supplementary payment. */
    fun onDortaVexClick(rights: String)

    /** Load the balance again after a failure. */
    fun onRetry()
}
