/*
 * Hands the base view-model a new AboutModel and offers two click handlers that open the privacy
 * policy and user agreement pages in the shared web-view route.
 */
package com.jalvimex.mine.viewmodel

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jalvimex.base.viewmodel.BaseLiveDataViewModel
import com.jalvimex.mine.model.AboutModel

class AboutViewModel : BaseLiveDataViewModel<AboutModel>() {
    override fun createModel(): AboutModel {
        return AboutModel()
    }

    fun goToPrivacyAgreement(view: View) {
        // greenChannel makes ARouter skip its interceptors for this jump, which the login spans do
        // not do when they open the same route.
        ARouter.getInstance().build("/common/WebView")
                .withString("url", "http://privacy.appvendor.example/privacy-policy-com-clean-fluency/")
                .withString("title", "隐私政策").greenChannel().navigation()
    }

    fun goToUserAgreement(view: View) {
        ARouter.getInstance().build("/common/WebView")
                .withString("url", "http://privacy.appvendor.example/user-protocol-com-clean-fluency/")
                .withString("title", "用户协议").greenChannel().navigation()
    }
}
