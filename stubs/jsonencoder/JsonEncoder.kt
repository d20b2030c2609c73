// Stand-in for Firebase encoders' JSON data encoder: its settings (the encoders registered per
// class, the fallback for other classes, whether null fields are left out) and the context that
// writes one value as JSON through android.util.JsonWriter. Here an object encoder names an
// object's fields and a value encoder turns a value into one that JSON holds.
package jsonencoder

import android.util.JsonWriter
import java.io.Writer

fun interface ObjectEncoder {
    fun encode(value: Any): Map<String, Any?>
}

fun interface ValueEncoder {
    fun encode(value: Any): Any?
}

class EncoderConfig(
    val objectEncoders: Map<Class<*>, ObjectEncoder>, val valueEncoders: Map<Class<*>, ValueEncoder>,
    val fallbackEncoder: ObjectEncoder, val ignoreNullValues: Boolean,
)

class JsonEncoderContext(
    writer: Writer, private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, ValueEncoder>, private val fallbackEncoder: ObjectEncoder,
    private val ignoreNullValues: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is Map<*, *> -> addObject(value.entries.associate { it.key.toString() to it.value })
            is Iterable<*> -> addArray(value)
            is Array<*> -> addArray(value.asIterable())
            else -> {
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) add(valueEncoder.encode(value))
                else addObject((objectEncoders[value.javaClass] ?: fallbackEncoder).encode(value))
            }
        }
        return this
    }

    private fun addObject(fields: Map<String, Any?>) {
        jsonWriter.beginObject()
        for ((name, field) in fields) {
            if (field == null && ignoreNullValues) continue
            jsonWriter.name(name)
            add(field)
        }
        jsonWriter.endObject()
    }

    private fun addArray(values: Iterable<*>) {
        jsonWriter.beginArray()
        values.forEach { add(it) }
        jsonWriter.endArray()
    }

    fun close() = jsonWriter.flush()
}
