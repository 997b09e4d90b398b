/*
 * Shared mutable byte totals per file kind, filled by the storage scan, plus a formatter that
 * renders a byte count with a unit.
 */
package com.example.device

import java.text.DecimalFormat

object SizeHelper {
    var SIZE_THIRD_APPLICATION = 0L
    var SIZE_APPLICATION = 0L
    var SIZE_VIDEO = 0L
    var SIZE_PIC = 0L
    var SIZE_BIG = 0L
    var SIZE_APK = 0L
    var SIZE_VOICE = 0L
    var SIZE_TXT = 0L
    var SIZE_APPLICATION_POW_NUMBER = 0
}

object SizeUtils {
    fun transFormat(size: Long): String {
        var value = size.toDouble()
        var unit = 0
        // Divides by 1024 at most three times: 1536 gives 1.5KB, while 5 TiB stops at GB and shows
        // as 5120GB.
        while (value >= 1024 && unit < 3) {
            value /= 1024
            unit++
        }
        return DecimalFormat("0.##").format(value) + arrayOf("B", "KB", "MB", "GB")[unit]
    }
}
