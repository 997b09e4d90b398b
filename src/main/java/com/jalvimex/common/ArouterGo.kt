/*
 * Opens the one-key scan page through ARouter, passing type as a string extra.
 */
package com.jalvimex.common

import com.alibaba.android.arouter.launcher.ARouter

object ArouterGo {
    fun goToOneKeyScan(type: String) {
        ARouter.getInstance().build("/main/OneKeyScan").withString("type", type).navigation()
    }
}
