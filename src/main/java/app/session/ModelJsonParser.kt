/*
 * Turns JSON strings into an equipment list, an external customer or an external user, building a
 * default Gson on each call.
 */
package app.session

import fr.telrador.benefits.common.model.equipment.ExternalCustomer
import fr.telrador.benefits.common.model.equipment.ExternalUser
import fr.telrador.benefits.common.model.equipment.UserEquipment

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

object ModelJsonParser {

    fun parseEquipmentList(json: String?): List<UserEquipment?>? {
        // TypeToken keeps the generic element type that erasure would drop from a class literal.
        val listType: Type = object : TypeToken<ArrayList<UserEquipment?>?>() {}.type
        // Null or empty input gives null.
        return GsonBuilder().create().fromJson(json, listType)
    }

    fun parseExternalCustomer(json: String?): ExternalCustomer? {
        return GsonBuilder().create().fromJson(json, ExternalCustomer::class.java)
    }

    fun parseExternalUser(json: String?): ExternalUser? {
        return GsonBuilder().create().fromJson(json, ExternalUser::class.java)
    }
}
