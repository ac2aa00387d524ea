package fr.telrador.benefits.ui.dashboard

import fr.telrador.benefits.common.model.equipment.Provider

/** Which marketplace page the dashboard opens. */
sealed class MarketplaceUseCase {

    /** The page of one provider; owner is the marketplace's address. */
    data class SingleProviderUseCase(val provider: Provider, val owner: String) : MarketplaceUseCase()

    /** No provider offers a marketplace. */
    object Unknown : MarketplaceUseCase()
}
