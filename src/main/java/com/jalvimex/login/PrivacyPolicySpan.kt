/*
 * A clickable text span that, when tapped, opens the shared web-view route with a privacy policy
 * title and page address.
 */
package com.jalvimex.login

import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        ARouter.getInstance().build("/common/WebView")
                .withString("title", "隐私政策")
                .withString("url", "http://privacy.appvendor.example/privacy-policy-com-clean-fluency/")
                .navigation()
    }
}
