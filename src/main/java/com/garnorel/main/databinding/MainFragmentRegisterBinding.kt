/*
 * Finds the progress ring and five text views in an inflated layout, and binds four buttons to a
 * RegisterViewModel's page methods. MvvmLazyLiveDataFragment reflectively calls a constructor that
 * takes only the root View, which is the one this class has.
 */
package com.garnorel.main.databinding

import android.view.View
import android.widget.TextView
import com.garnorel.main.R
import com.garnorel.main.viewmodel.RegisterViewModel
import com.jalvimex.common.progress.CircleProgressView

class MainFragmentRegisterBinding(private val root: View) {
    /**
     * requireViewById throws IllegalArgumentException when an id is absent, so a mismatched layout
     * fails while the binding is built.
     */
    val circleProgressView = root.requireViewById<CircleProgressView>(R.id.circleProgressView)
    val tvMemoryPer = root.requireViewById<TextView>(R.id.tvMemoryPer)
    val tvTemperature = root.requireViewById<TextView>(R.id.tvTemperature)
    val tvPowerApplication = root.requireViewById<TextView>(R.id.tvPowerApplication)
    val tvAlUseMemory = root.requireViewById<TextView>(R.id.tvAlUseMemory)
    val tvTotalSize = root.requireViewById<TextView>(R.id.tvTotalSize)

    /**
     * Each handler becomes that button's click listener, so it receives the clicked View.
     */
    fun setListener(listener: RegisterViewModel) {
        mapOf(R.id.btnDeepScan to listener::goToDeepScan, R.id.btnOnekeyScan to listener::goToOnekeyScan,
            R.id.btnOnekeyCoolDown to listener::goToOnekeyCoolDown, R.id.btnOnekeySpeed to listener::goToOnekeySpeed)
            .forEach { (id, handler) -> root.requireViewById<View>(id).setOnClickListener(handler) }
    }
}
