/*
 * Starts the device library and ARouter, then registers four routes by hand in group main. The
 * deep-scan path opens MainActivity and the other three paths share OneKeyActivity.
 */
package com.garnorel.main

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.garnorel.main.ui.MainActivity
import com.garnorel.main.ui.OneKeyActivity
import com.zy.devicelibrary.UtilsApp

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        UtilsApp.init(this)
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup { routes ->
            for (path in listOf("/main/DeepScan", "/main/OneKeyScan", "/main/OnekeyCoolDown", "/main/OnekeySpeed")) {
                val page = if (path == "/main/DeepScan") MainActivity::class.java else OneKeyActivity::class.java
                // Priority is -1 and extra is Int.MIN_VALUE; the null map means the route declares
                // no typed parameters.
                routes[path] = RouteMeta.build(RouteType.ACTIVITY, page, path, "main", null, -1, Int.MIN_VALUE)
            }
        }
    }
}
