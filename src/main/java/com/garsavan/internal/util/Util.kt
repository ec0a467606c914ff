/*
 * Thin wrappers over android.util.Log, plus a reflective read of Android system properties.
 */
package com.garsavan.internal.util

import android.util.Log

object GarsavanLogger {
    fun info(tag: String, message: String, throwable: Throwable? = null) { Log.i(tag, message, throwable) }
    fun warn(tag: String, message: String, throwable: Throwable? = null) { Log.w(tag, message, throwable) }
    fun error(tag: String, message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }
}

/**
 * Reflection is used because android.os.SystemProperties is not public API. A missing class or
 * method throws instead of returning "".
 */
object AndroidHandler {
    /** The Android system property [name]; "" when unset. */
    fun getAndroidSystemProperty(name: String): String =
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String
}
