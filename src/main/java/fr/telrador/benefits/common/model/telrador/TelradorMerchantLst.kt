package fr.telrador.benefits.common.model.telrador

/**
 * A page of merchants, as the merchant search gives it.
 */
data class TelradorMerchantLst(val items: List<TelradorMerchant>)
