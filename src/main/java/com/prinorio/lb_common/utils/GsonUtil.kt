/*
 * Shares one Gson instance for turning JSON into objects or lists, and objects back into JSON.
 */
package com.prinorio.lb_common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {
    val gson = Gson()

    inline fun <reified T> formatList(str: String): List<T> {
        gson.run {
            // getParameterized builds a List<T> type so elements parse as T, not maps.
            return fromJson(str, TypeToken.getParameterized(List::class.java, T::class.java).type)
        }
    }

    inline fun <reified T> formatObj(str: String): T {
        gson.run {
            return fromJson(str, T::class.java)
        }
    }

    fun toJson(t: Any): String {
        gson.run {
            return toJson(t)
        }
    }
}
