/*
 * Gson converters for threeten-bp dates. LocalDate and LocalDateTime are written as ISO text
 * without an offset and read back through one shared parser that also accepts an offset.
 * ClientLocaleAdapter covers both directions for LocalDateTime as a streaming adapter and handles
 * JSON null itself.
 */
package app.di.modules

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.lang.reflect.Type

/*
 * The APIs' JSON forms of dates: a date as ISO text ("2024-05-31"), a date-time as ISO text with or
 * without its offset ("2024-05-31T10:00:00+02:00"), read as the local date-time it gives.
 */

private fun parseDateTime(text: String): LocalDateTime =
    if (text.length > 19 && (text.endsWith("Z") || text.indexOfAny(charArrayOf('+', '-'), 19) >= 0))
        /**
         * An offset is looked for only from index 19, past the date's own hyphens.
         * "2024-05-31T10:00:00+02:00" gives 10:00 on the same day, with the offset dropped rather
         * than converted. "2024-05-31T10:00:00.5" has no sign after index 19, so it goes to
         * LocalDateTime.parse.
         */
        OffsetDateTime.parse(text).toLocalDateTime()
    else LocalDateTime.parse(text)

class LocalDateSerializer : JsonSerializer<LocalDate> {
    override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.format(DateTimeFormatter.ISO_LOCAL_DATE))
}

/**
 * take(10) keeps only the date part, so "2024-05-31T23:30:00-05:00" reads as 2024-05-31 whatever
 * the offset.
 */
class LocalDateAdapter : JsonDeserializer<LocalDate> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asString.take(10))
}

class ClientLocaleReader : JsonDeserializer<LocalDateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime =
        parseDateTime(json.asString)
}

class ClientLocaleWriter : JsonSerializer<LocalDateTime> {
    override fun serialize(src: LocalDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
}

class ClientLocaleAdapter : TypeAdapter<LocalDateTime>() {
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) out.nullValue() else out.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
    }

    /**
     * peek looks ahead without consuming. nextNull then consumes the null token so the reader
     * moves past it.
     */
    override fun read(reader: JsonReader): LocalDateTime? =
        if (reader.peek() == JsonToken.NULL) null.also { reader.nextNull() } else parseDateTime(reader.nextString())
}
