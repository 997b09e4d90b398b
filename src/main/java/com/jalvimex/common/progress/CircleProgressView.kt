/*
 * Draws a ring of coloured arcs, one per CircleBean, with each arc starting where the last one
 * ended.
 */
package com.jalvimex.common.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 20f }
    var beans = listOf<CircleBean>()

    fun setData(list: List<CircleBean>) {
        beans = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // -90 degrees is twelve o'clock, and rote is a sweep in degrees, so beans that add up to
        // 360 close the ring.
        var start = -90f
        for (bean in beans) {
            paint.color = Color.parseColor(bean.bgColor)
            // The 10px inset is half the 20px stroke, which keeps the stroke inside the view.
            canvas.drawArc(10f, 10f, width - 10f, height - 10f, start, bean.rote.toFloat(), false, paint)
            start += bean.rote
        }
    }
}

class CircleBean {
    lateinit var bgColor: String
    var rote = 0
}
