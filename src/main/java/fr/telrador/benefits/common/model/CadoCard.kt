package fr.telrador.benefits.common.model

import android.os.Parcelable
import fr.telrador.benefits.common.model.cado.CadoCardStatus
import fr.telrador.benefits.common.model.cado.CadoFamilyProductId
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * A gift card as the screens show it, built from the API's card (TelradorCadoCard.toCadoCard); a
 * card without balance has no amount.
 */
@Parcelize
data class CadoCard(
    val id: String,
    val familyProductLabel: String,
    val amount: Float?,
    val expirationDate: LocalDate,
    val useCategoryLabel: String,
    val imageURL: String,
    val status: CadoCardStatus,
    val familyProductId: CadoFamilyProductId
) : Parcelable
