/*
 * Robolectric tests that fix memory, storage, battery temperature and files, launch MainActivity,
 * wait for its worker-thread scan, then check the screen's figures, the per-kind totals and the
 * page each button opens.
 */
package com.garnorel.main

import android.app.ActivityManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import dalvik.system.DexFile
import com.example.device.SizeHelper
import com.garnorel.main.event.CircleProgressEvent
import com.garnorel.main.ui.MainActivity
import com.jalvimex.base.livedatabus.LiveDataBus
import com.jalvimex.common.progress.CircleProgressView
import java.io.File
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStatFs

val app get() = RuntimeEnvironment.getApplication()

/**
 * Creates the parent folders and writes a zero-filled file, so only the file's length matters to
 * the scan.
 */
fun file(dir: File, name: String, bytes: Int) = File(dir, name).apply { parentFile.mkdirs(); writeBytes(ByteArray(bytes)) }

// Plays the APK's dex for ARouter: lists the route classes on the class path.
@Implements(DexFile::class)
class ShadowDexFile {
    @Implementation
    fun __constructor__(fileName: String) {}

    @Implementation
    fun entries() = Collections.enumeration(File(javaClass.getResource("/com/alibaba/android/arouter/routes")!!.toURI()).list()!!
        .map { "com.alibaba.android.arouter.routes." + it.removeSuffix(".class") })
}

fun launch(): MainActivity {
    // With Robolectric's 4096-byte blocks, 8 shl 20 blocks make 32 GiB in total and 3 shl 20
    // available blocks make 12 GiB, so 20 GiB are used: the 20/32GB the first test expects.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 shl 20, 0, 3 shl 20)
    shadowOf(app.getSystemService(ActivityManager::class.java))
        .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 3L shl 30 })
    // The battery temperature extra is in tenths of a degree, so 312 shows as 31.2°.
    app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312))
    // transFormat renders these 2048 bytes as 2KB, the last figure the first test expects.
    file(app.cacheDir, "a", 2048)
    val event = LiveDataBus.get().with("main_event_circle_progress", CircleProgressEvent::class.java)
    // The bus outlives each test's activity, so the channel is cleared to stop an earlier launch's
    // event from ending the wait too soon.
    event.value = null
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val power = controller.get().requireViewById<TextView>(R.id.tvPowerApplication)
    // Polls up to 200 times, 25 ms apart (about 5 s), and drains the main looper each time so
    // posted values and UI updates run.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (event.value != null && power.text.isNotEmpty()) return controller.pause().resume().get()
        Thread.sleep(25)
    }
    error("the scan did not end")
}

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Test
    fun showsTheDeviceFigures() {
        val activity = launch()
        assertEquals(listOf("62.5%", "31.2°", "1个", "已使用：20/32GB", "2KB"),
            listOf(R.id.tvMemoryPer, R.id.tvTemperature, R.id.tvPowerApplication, R.id.tvAlUseMemory, R.id.tvTotalSize)
                .map { activity.requireViewById<TextView>(it).text.toString() })
    }

    @Test
    fun scanSumsEachKindIntoTheRing() {
        val storage = Environment.getExternalStorageDirectory()
        // Sizes are 100 to 600 bytes. The upper-case JPG in a subfolder still counts as a picture,
        // and g.bin, with no category, counts nowhere.
        listOf("a.mp4", "b/c.JPG", "d.apk", "e.mp3", "f.pdf", "g.bin").forEachIndexed { i, name -> file(storage, name, 100 * i + 100) }
        // Exactly 10 MiB meets the >= threshold, so this file adds to SIZE_BIG and not to video,
        // leaving SIZE_VIDEO at 100.
        file(storage, "big.mp4", 10 shl 20)
        assertEquals(7, launch().requireViewById<CircleProgressView>(R.id.circleProgressView).beans.size)
        assertEquals(listOf(100L, 200L, 10L shl 20, 300L, 400L, 500L),
            SizeHelper.run { listOf(SIZE_VIDEO, SIZE_PIC, SIZE_BIG, SIZE_APK, SIZE_VOICE, SIZE_TXT) })
    }
}

// Its own JVM: ARouter keeps the first Application.
@RunWith(RobolectricTestRunner::class)
class HomeButtonsTest {
    @Test
    fun eachButtonOpensItsPage() {
        val activity = launch()
        assertEquals(listOf("MainActivity null", "OneKeyActivity scan_save_power", "OneKeyActivity null", "OneKeyActivity null"),
            listOf(R.id.btnDeepScan, R.id.btnOnekeyScan, R.id.btnOnekeyCoolDown, R.id.btnOnekeySpeed).map {
                activity.requireViewById<TextView>(it).performClick()
                // nextStartedActivity removes the oldest recorded start, so each click's intent is
                // read before the next click.
                val started = shadowOf(app).nextStartedActivity
                started.component!!.className.substringAfterLast('.') + " " + started.getStringExtra("type")
            })
    }
}
