/*
 * Hosts the deep-scan fragment as the whole content view and scans storage on a worker thread;
 * OneKeyActivity is an empty route target.
 */
package com.garnorel.main.ui

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.example.device.utils.SdcardScanUtils
import com.garnorel.main.event.CircleProgressEvent
import com.jalvimex.base.livedatabus.LiveDataBus
import kotlin.concurrent.thread

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, DeepScanFragment()).commit()
        thread {
            SdcardScanUtils.scan(application)
            // postValue, not setValue, because this runs on a worker thread; observers receive the
            // event later on the main thread.
            LiveDataBus.get().with("main_event_circle_progress", CircleProgressEvent::class.java).postValue(CircleProgressEvent())
        }
    }
}

class OneKeyActivity : Activity()
