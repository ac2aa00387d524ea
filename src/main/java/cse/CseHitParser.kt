/*
 * Reads one Gson JSON object into a CseHit by fixed keys, nesting into visual.mobileUrls for the
 * image URL. As a JsonDeserializer, Gson calls deserialize for each element it must turn into a
 * CseHit.
 */
package cse

import app.codec.DateFormats
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object CseHitParser : JsonDeserializer<CseHit> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): CseHit {
        val json = element.asJsonObject
        // Only publishedAt may be absent and then becomes null; any other missing key, or a
        // missing visual or mobileUrls object, fails with an exception.
        return CseHit(
            json.get("objectID").asString,
            json.get("clientId").asString,
            json.get("title").asString,
            json.get("readableTypeContent").asString,
            CseType.fromValue(json.get("typeContent").asString),
            json.get("publishedAt")?.asString?.let { DateFormats.parse(it, "yyyy-MM-dd'T'HH:mm:ssXXX") },
            json.getAsJsonObject("visual").getAsJsonObject("mobileUrls").get("full").asString
        )
    }
}
