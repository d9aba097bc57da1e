/*
 * Room converter that stores a List<String> column as Gson JSON text and turns that text back into
 * a list, keeping null as null.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import kotlin.jvm.JvmStatic

object StringConverter {
    private val gson = Gson()

    @JvmStatic
    @TypeConverter
    fun stringToList(data: String?): List<String>? {
        if (data == null) {
            return null
        }
        // The anonymous TypeToken subclass keeps the List<String> generic type, which a plain
        // class literal would erase, so Gson knows what element type to build.
        val type = object : TypeToken<List<String>>() {}.type

        return gson.fromJson(data, type)
    }

    @JvmStatic
    @TypeConverter
    fun listToString(objects: List<String?>?): String? {
        // A null list is written as the JSON text null, which stringToList later parses back to
        // null.
        return gson.toJson(objects)
    }
}
