// Stand-in for the device library.
package com.zy.devicelibrary.utils

import android.app.ActivityManager
import android.os.Environment
import android.os.StatFs
import com.zy.devicelibrary.UtilsApp
import com.zy.devicelibrary.data.StorageData

object StorageQueryUtil {
    fun queryWithStorageManager(data: StorageData): StorageData {
        val memory = ActivityManager.MemoryInfo()
        UtilsApp.app.getSystemService(ActivityManager::class.java)!!.getMemoryInfo(memory)
        val stat = StatFs(Environment.getDataDirectory().path)
        return data.apply {
            ram_total_size = memory.totalMem
            ram_usable_size = memory.availMem
            memory_card_size = stat.totalBytes
            memory_card_size_use = stat.totalBytes - stat.availableBytes
        }
    }
}
