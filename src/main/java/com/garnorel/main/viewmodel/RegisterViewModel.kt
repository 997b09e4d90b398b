/*
 * Hands the base view-model a new RegistModel when asked, and offers four click handlers that each
 * open their own destination through ARouter.
 */
package com.garnorel.main.viewmodel

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.garnorel.main.model.RegistModel
import com.jalvimex.base.viewmodel.BaseLiveDataViewModel
import com.jalvimex.common.ArouterGo

class RegisterViewModel: BaseLiveDataViewModel<RegistModel>() {
    override fun createModel(): RegistModel {
        return RegistModel()
    }


    fun goToDeepScan(view : View){
        ARouter.getInstance().build("/main/DeepScan").navigation()
    }

    fun goToOnekeyScan(view : View){
        // Unlike the other three, this goes through a shared helper with the tag scan_save_power
        // instead of building a route here.
        ArouterGo.goToOneKeyScan("scan_save_power")
    }

    fun goToOnekeyCoolDown(view : View){
        ARouter.getInstance().build("/main/OnekeyCoolDown").navigation()
    }
    fun goToOnekeySpeed(view : View){
        ARouter.getInstance().build("/main/OnekeySpeed").navigation()
    }
}
