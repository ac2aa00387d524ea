package fr.telrador.benefits.common.model.telrador

/**
 * One product of an employee, as the API gives it: its status, card delivery modes, fiscal
 * certificates and value setting.
 */
data class TelradorProduct(
    val id: String,
    val productStatus: String?,
    val deliveryModes: List<TelradorDeliveryMode>?,
    val fiscalCertificates: List<FiscalCertificate>?,
    val valueSetting: TelradorValueSetting?
)
