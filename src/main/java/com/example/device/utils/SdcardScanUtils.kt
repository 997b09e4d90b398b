/*
 * Sums installed APK sizes and every categorised file under external storage into eight slots,
 * publishes the slots to SizeHelper, then totals the files in the app's internal and external
 * cache folders. All of this is blocking file I/O.
 */
package com.example.device.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Environment
import com.example.device.SizeHelper
import java.io.File

object SdcardScanUtils {
    var cacheSize = 0L

    fun scan(context: Context) {
        val sizes = LongArray(8)
        for (app in context.packageManager.getInstalledApplications(0)) {
            // Slot 0 takes non-system apps and slot 1 system apps; only the base APK file at
            // sourceDir is measured.
            sizes[if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) 1 else 0] += File(app.sourceDir).length()
        }
        for (file in Environment.getExternalStorageDirectory().walk().filter { it.isFile }) {
            // A file of 10 shl 20 bytes (10 MiB) or more goes to slot 2 whatever its extension; a
            // smaller file with an unlisted extension is skipped by continue.
            sizes[if (file.length() >= 10 shl 20) 2 else when (file.extension.lowercase()) {
                "mp4", "mkv", "3gp" -> 3
                "jpg", "jpeg", "png", "gif" -> 4
                "apk" -> 5
                "mp3", "wav", "aac" -> 6
                "txt", "pdf", "doc", "docx" -> 7
                else -> continue
            }] += file.length()
        }
        with(SizeHelper) {
            SIZE_THIRD_APPLICATION = sizes[0]
            SIZE_APPLICATION = sizes[1]
            SIZE_BIG = sizes[2]
            SIZE_VIDEO = sizes[3]
            SIZE_PIC = sizes[4]
            SIZE_APK = sizes[5]
            SIZE_VOICE = sizes[6]
            SIZE_TXT = sizes[7]
        }
        cacheSize = listOfNotNull(context.cacheDir, context.externalCacheDir).sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } }
    }
}
