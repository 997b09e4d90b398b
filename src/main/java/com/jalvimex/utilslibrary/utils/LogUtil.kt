/*
 * Logs a message at error level under the fixed tag LogUtil.
 */
package com.jalvimex.utilslibrary.utils

import android.util.Log

object LogUtil {
    fun e(msg: String) {
        Log.e("LogUtil", msg)
    }
}
