package app.session

import fr.telrador.benefits.common.model.equipment.ExternalCustomer
import fr.telrador.benefits.common.model.equipment.ExternalUser
import fr.telrador.benefits.common.model.equipment.UserEquipment

import java.lang.reflect.Type
import java.util.ArrayList

object ModelJsonParser {

    fun parseEquipmentList(json: String?): List<UserEquipment?>? {
        // The anonymous subclass keeps the generic list element type, which a plain ArrayList
        // class literal would lose to erasure.
        val listType: Type = object : oa.a_2<ArrayList<UserEquipment?>?>() {}.type
        return ha.j_2().a().c(json, listType)
    }

    fun parseExternalCustomer(json: String?): ExternalCustomer? {
        return ha.j_2().a().b(ExternalCustomer::class.java, json)
    }

    fun parseExternalUser(json: String?): ExternalUser? {
        return ha.j_2().a().b(ExternalUser::class.java, json)
    }
}
