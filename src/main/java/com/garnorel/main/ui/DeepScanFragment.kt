/*
 * Shows a device storage summary: the first time the fragment becomes visible it binds the view
 * model as the layout's listener, subscribes to a bus event that redraws a ring chart of
 * per-category sizes, and fills in RAM use, battery temperature, running app count and storage
 * used/total. The running app count is fetched on a GlobalScope coroutine. Its Job is kept in a
 * field so onDestroyView can cancel it. onResume refreshes the cache size text on every resume,
 * while the other figures are set only once.
 */
package com.garnorel.main.ui

import com.example.device.SizeHelper
import com.example.device.SizeUtils
import com.example.device.utils.ApplicationUtils
import com.example.device.utils.SdcardScanUtils
import com.garnorel.main.R
import com.garnorel.main.databinding.MainFragmentRegisterBinding
import com.garnorel.main.event.CircleProgressEvent
import com.garnorel.main.viewmodel.RegisterViewModel
import com.jalvimex.base.fragment.MvvmLazyLiveDataFragment
import com.jalvimex.base.livedatabus.LiveDataBus
import com.jalvimex.common.progress.CircleBean
import com.jalvimex.utilslibrary.utils.LogUtil
import com.zy.devicelibrary.UtilsApp
import com.zy.devicelibrary.data.StorageData
import com.zy.devicelibrary.utils.StorageQueryUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeepScanFragment : MvvmLazyLiveDataFragment<MainFragmentRegisterBinding, RegisterViewModel>() {
    /**
     * Holds the coroutine started in initDeviceInfo; it stays null until the fragment is first
     * visible, so onDestroyView uses a safe call.
     */
    private var job: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_register
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initListener()
        initDeviceInfo()
    }

    private fun initListener() {
        mDataBinding.setListener(mViewModel)

        // The fragment is passed as lifecycle owner. The event's contents are ignored; each event
        // only rebuilds the chart from the current SizeHelper values.
        LiveDataBus.get().with("main_event_circle_progress", CircleProgressEvent::class.java)
            .observe(this) {
                initCircleProgressView()
            }
    }

    /**
     * Builds one segment per category with a nonzero size, in the fixed order below. rote is
     * size*360/total in whole degrees (Long division truncates) plus 10. For example, 16 GB of 64
     * GB gives 90 + 10 = 100. If every size is zero, an empty list is passed.
     */
    private fun initCircleProgressView() {
        val storageData = StorageQueryUtil.queryWithStorageManager(StorageData())
        val memory_card_size = storageData.memory_card_size
        val list = mutableListOf<CircleBean>()
        var bean: CircleBean
        //第三方应用
        if (SizeHelper.SIZE_THIRD_APPLICATION > 0L) {
            bean = CircleBean()
            bean.bgColor = "#1B62E4"
            bean.rote =
                (SizeHelper.SIZE_THIRD_APPLICATION * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //系统应用
        if (SizeHelper.SIZE_APPLICATION > 0L) {
            bean = CircleBean()
            bean.bgColor = "#1BE1E4"
            bean.rote = (SizeHelper.SIZE_APPLICATION * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //视频
        if (SizeHelper.SIZE_VIDEO > 0L) {
            bean = CircleBean()
            bean.bgColor = "#FF8F51"
            bean.rote = (SizeHelper.SIZE_VIDEO * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //媒体文件
        if (SizeHelper.SIZE_PIC > 0L) {
            bean = CircleBean()
            bean.bgColor = "#FFD2D2"
            bean.rote =
                (SizeHelper.SIZE_PIC * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //大文件
        if (SizeHelper.SIZE_BIG > 0L) {
            bean = CircleBean()
            bean.bgColor = "#EA48FF"
            bean.rote =
                (SizeHelper.SIZE_BIG * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //安装包
        if (SizeHelper.SIZE_APK > 0L) {
            bean = CircleBean()
            bean.bgColor = "#E41B33"
            bean.rote =
                (SizeHelper.SIZE_APK * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //音乐
        if (SizeHelper.SIZE_VOICE > 0L) {
            bean = CircleBean()
            bean.bgColor = "#A2C741"
            bean.rote =
                (SizeHelper.SIZE_VOICE * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        //文档
        if (SizeHelper.SIZE_TXT > 0L) {
            bean = CircleBean()
            bean.bgColor = "#1BE428"
            bean.rote =
                (SizeHelper.SIZE_TXT * 360 / memory_card_size + 10).toInt()
            list.add(bean)
        }

        LogUtil.e("devuser, circleProgressView.size " + list.size)

        mDataBinding.circleProgressView.setData(list)
    }

    private fun initDeviceInfo() {
        val storageData = StorageQueryUtil.queryWithStorageManager(StorageData())
        // Multiplying by 1.0 forces floating-point division. For example, usable 3 GB of 8 GB
        // gives (1 - 0.375) * 100 = 62.5, and "0.##" prints at most two decimals with trailing
        // zeros dropped, so the text is "62.5%".
        val percent = (1 - storageData.ram_usable_size / (storageData.ram_total_size * 1.0)) * 100
        val format = DecimalFormat("0.##").format(percent)
        mDataBinding.tvMemoryPer.text = "$format%"

        //温度信息
        val bigDecimal = BigDecimal(UtilsApp.batteryStatusData.battery_temperature / 10)
        // Scale 1 makes the text always show one decimal place, rounding half up.
        val setScale = bigDecimal.setScale(1, RoundingMode.HALF_UP)
        mDataBinding.tvTemperature.text = "${setScale}°"

        //正在运行的应用
        var running3rdApp = 0
        // The lookup runs off the main thread. The binding and
        // SizeHelper.SIZE_APPLICATION_POW_NUMBER are then written on Main. withContext checks for
        // cancellation on entry, so cancelling the job in onDestroyView keeps this from running
        // once the view is gone, as long as it has not started yet.
        job = GlobalScope.launch {
            async {
                //获取运行3应用程序
                running3rdApp = ApplicationUtils.getRunning3rdApp(activity)
            }.await()
            withContext(Dispatchers.Main) {
                SizeHelper.SIZE_APPLICATION_POW_NUMBER = running3rdApp
                mDataBinding.tvPowerApplication.text = "${running3rdApp}个"
            }
        }

        //总内存数
        val oneGb = 1024L * 1024 * 1024
        // floorDiv by 2^30 gives whole GiB rounded down, and setScale(0) on that whole number
        // changes nothing. For example, 128,000,000,000 bytes / 1,073,741,824 = 119.2, which shows
        // as 119.
        val totalMemory: BigDecimal = BigDecimal(
            Math.floorDiv(
                storageData.memory_card_size,
                oneGb
            )
        ).setScale(0, RoundingMode.HALF_UP)
        val alreadyUseMemory: BigDecimal = BigDecimal(
            Math.floorDiv(
                storageData.memory_card_size_use,
                oneGb
            )
        ).setScale(0, RoundingMode.HALF_UP)

        mDataBinding.tvAlUseMemory.text = "已使用：" + alreadyUseMemory + "/" + totalMemory + "GB"
    }

    /**
     * Runs on every resume, so the cache size stays current after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        mDataBinding.tvTotalSize.text = SizeUtils.transFormat(SdcardScanUtils.cacheSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the running-app coroutine so it does not outlive the view it updates.
        job?.cancel()
    }
}
