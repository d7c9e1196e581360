/*
 * Wraps one Gson instance, reused by every call, that serializes values and parses them back.
 */
package app.json

import com.google.gson.Gson

/**
 * Turns the session's stored objects into JSON and back.
 */
class JsonMapper {
    private val gson = Gson()

    fun encode(value: Any?): String = gson.toJson(value)

    fun decode(type: Class<*>, json: String): Any? = gson.fromJson(json, type)
}
