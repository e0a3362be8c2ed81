package com.prinorio.lb_common.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * E.g. String gives List<String>, so Gson builds elements of that class.
 */
object TypeFactory {
    // the type List<clazz>, for Gson
    fun `$List`(clazz: Class<*>): Type = TypeToken.getParameterized(List::class.java, clazz).type
}
