/*
 * Gathers an employee's identity, contact details, APZ delivery settings, opt-ins, options and APZ
 * product status into one serializable value. The secondary constructor builds it from a
 * TelradorEmployee. It reads contacts by contact id, and reads delivery mode, product status and
 * fiscal certificates for ProductId.APZ. Options come from an optional TelradorOptions.
 * companyAddress sits outside the constructor and must be set separately after creation.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.FiscalCertificate
import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.telrador.TelradorEmployeeContactId
import fr.telrador.benefits.common.model.telrador.TelradorOptions
import fr.telrador.benefits.common.model.telrador.ProductId
import org.threeten.bp.LocalDate

/**
 * Only title, firstName, lastName and optins lack defaults. The two var fields can change after
 * creation, and as constructor properties they still count in equals, hashCode and copy, so
 * changing them alters equality.
 */
data class Employee(val title: String,
                    val firstName: String,
                    val lastName: String,
                    val address: Address? = null,
                    val apzDeliveryModeDestination: String? = null,
                    val apzDeliveryModeStructureId: Int? = null,
                    val customerId: String? = null,
                    val companyName: String? = null,
                    val personalCellPhoneNumber: String? = null,
                    val personalEmailAddress: String? = null,
                    val professionalEmailAddress: String? = null,
                    val birthdate: LocalDate? = null,
                    val optins: List<EmployeeOptin>,
                    val options: List<Option>? = null,
                    var isApzProductStatusInvalid: Boolean = false,
                    var apzFiscalCertificates: List<FiscalCertificate>? = null) : java.io.Serializable {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * with null here.
     */
    var companyAddress: Address? = null

    /**
     * The APZ flag is the negation of isProductActive(ProductId.APZ). Options stay null when no
     * TelradorOptions is passed.
     */
    constructor(telradorEmployee: TelradorEmployee, options: TelradorOptions? = null) : this(
        telradorEmployee.title,
        telradorEmployee.firstName,
        telradorEmployee.lastName,
        telradorEmployee.address,
        telradorEmployee.getDeliveryMode(ProductId.APZ)?.destination,
        telradorEmployee.getDeliveryMode(ProductId.APZ)?.structureId,
        telradorEmployee.customer?.id,
        telradorEmployee.customer?.companyName,
        telradorEmployee.getContactValue(TelradorEmployeeContactId.CELL_PHONE_PERSO),
        telradorEmployee.getContactValue(TelradorEmployeeContactId.EMAIL_PERSO),
        telradorEmployee.getContactValue(TelradorEmployeeContactId.EMAIL_PRO),
        telradorEmployee.birthDate,
        telradorEmployee.optins,
        options?.items,
        isApzProductStatusInvalid = !telradorEmployee.isProductActive(ProductId.APZ),
        telradorEmployee.getProductFiscalCertificates(ProductId.APZ)
    )
}
