/*
 * Base for parcelable wallets: it holds the shared amount, date and state flags, and subclasses
 * may narrow isUsable. isEmpty only tests for an exact 0.0 amount.
 */
package fr.telrador.benefits.common.model.cado

import android.os.Parcelable

import org.threeten.bp.LocalDate

abstract class CadoWallet(
    open val id: String,
    open val name: String,
    open val amount: Float,
    open val expirationDate: LocalDate,
    open val isActivated: Boolean,
    open val isExpired: Boolean,
    open val isSoonExpired: Boolean
) : Parcelable {
    fun isEmpty(): Boolean {
        return amount == 0.0F
    }

    open fun isUsable(): Boolean {
        return isActivated
    }
}
