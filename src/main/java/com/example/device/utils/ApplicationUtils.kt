/*
 * Counts running apps that are not flagged as system apps. Package names from every running
 * process are merged into one set first, so a package shared by several processes counts once.
 */
package com.example.device.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

object ApplicationUtils {
    fun getRunning3rdApp(context: Context?) = context!!.getSystemService(ActivityManager::class.java)!!.runningAppProcesses
        .flatMap { it.pkgList.asList() }.toSet()
        .count { context.packageManager.getApplicationInfo(it, 0).flags and ApplicationInfo.FLAG_SYSTEM == 0 }
}
