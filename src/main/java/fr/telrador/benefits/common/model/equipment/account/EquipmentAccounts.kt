/*
 * Groups the card and voucher accounts of one equipment as read through Gson, where accountsCado
 * is filled from the accountsCADO key and either array may be null.
 */
package fr.telrador.benefits.common.model.equipment.account

import com.google.gson.annotations.SerializedName
import fr.telrador.benefits.common.model.telrador.TelradorAmount

/**
 * Accounts of one equipment; equality relies on the id only.
 */
data class EquipmentAccounts(
    val id: String,
    @SerializedName("accountsCADO") val accountsCado: Array<AccountCado>?,
    val accountsPurchaseVoucher: Array<AccountVoucher>?,
    val totalSpendingAvailable: TelradorAmount?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EquipmentAccounts

        return id == other.id
    }

    /**
     * Hashes only the id to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
