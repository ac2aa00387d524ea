package fr.telrador.benefits.common.model

import android.os.Parcelable
import fr.telrador.benefits.common.model.cado.CadoCardStatus
import fr.telrador.benefits.common.model.cado.CadoFamilyProductId
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * A gift card as the screens show it, built from the API's card (TelradorCadoCard.toCadoCard); a
 * card without balance has no amount. The dashboard's wallet shows it among the equipment cards,
 * and a card that failed to load as one in error, with nothing else.
 */
@Parcelize
data class CadoCard(
    override val id: String = "CADO",
    val familyProductLabel: String = "",
    override val amount: Float? = null,
    val expirationDate: LocalDate? = null,
    val useCategoryLabel: String = "",
    val imageURL: String = "",
    val status: CadoCardStatus? = null,
    val familyProductId: CadoFamilyProductId? = null,
    override val isError: Boolean = false
) : EquipmentCard(id, isError = isError), Parcelable {

    override val priority: Int
        get() = CADO_PRIORITY
}
