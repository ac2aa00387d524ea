package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.common.model.open.EmployeeOptin
import org.threeten.bp.LocalDate

data class TelradorEmployee(
    val title: String,
    val firstName: String,
    val lastName: String,
    val address: Address?,
    val customer: TelradorCustomer?,
    val optins: List<EmployeeOptin>,
    val birthDate: LocalDate?,
    private val products: List<TelradorProduct>?,
    private val contacts: List<TelradorEmployeeContact>?
) {

    /**
     * Get the contact value from the provided contact ID
     */
    fun getContactValue(
        contactId: TelradorEmployeeContactId
    ): String? {
        // The first contact with a matching id wins; null if contacts is null or nothing matches.
        return contacts?.find {
            it.id == contactId
        }?.value
    }

    /**
     * Get the delivery mode from the specified product ID
     */
    fun getDeliveryMode(
        id: ProductId
    ): TelradorDeliveryMode? {
        return products
            ?.find {
                // Products are matched on id.name, so the product id text must equal it exactly;
                // the first match wins.
                it.id == id.name
            }
            ?.deliveryModes
            ?.find {
                // Null if products is null, no product matches, or it has no "CARD" mode.
                it.type == "CARD"
            }
    }

    /**
     * Get the fiscal certificates from the specified product ID
     */
    fun getProductFiscalCertificates(
        id: ProductId
    ): List<FiscalCertificate>? {
        return products?.find {
            it.id == id.name
        }?.fiscalCertificates
    }

    /**
     * Get the voucher value from the specified product id
     * The value is taken by the first element of the voucher
     * values list
     */
    fun getVoucherValue(
        id: ProductId
    ): TelradorVoucherValue? {
        // Null if any link is missing or voucherValues is empty.
        return products
            ?.find {
                it.id ==  id.name
            }
            ?.valueSetting
            ?.voucherValues
            ?.firstOrNull()
    }

    /**
     * Returns whether the specified product is an active product or not
     */
    fun isProductActive(
        id: ProductId
    ): Boolean {
        // A null list or a missing product gives false, because null never equals "ACTIVE".
        return products?.find {
            it.id == id.name
        }?.productStatus == "ACTIVE"
    }
}
