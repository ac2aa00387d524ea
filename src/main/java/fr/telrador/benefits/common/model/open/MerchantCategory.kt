package fr.telrador.benefits.common.model.open

/**
 * This enum class represents all types of merchants.
 */
enum class MerchantCategory {
    /**
     * Declaration order fixes each ordinal; reordering entries changes those values.
     */
    TRADITIONAL,
    HYPERMARKET,
    SUPERMARKET,
    FROZEN_PRODUCTS,
    FAST_FOOD,
    BAKERY_PASTRY,
    CATERERS,
    LICENSED_PUB,
    BUTCHER_DELICATESSEN,
    HOTEL,
    OTHER                       // All other types
}
