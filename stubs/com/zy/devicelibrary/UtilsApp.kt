// Stand-in for the device library.
package com.zy.devicelibrary

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object UtilsApp {
    lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }

    val batteryStatusData
        get() = BatteryStatusData(app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
            .getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toDouble())
}

class BatteryStatusData(val battery_temperature: Double)
