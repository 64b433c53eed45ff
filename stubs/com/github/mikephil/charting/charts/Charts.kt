// Stand-in for MPAndroidChart's chart views: plain Views that keep what they are given and draw
// the pie's slices and centre text, or the line (and its fill); no axes, legend or touch handling.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.PieData
import kotlin.math.max
import kotlin.math.min

abstract class Chart<T>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: T? = null
        set(value) { field = value; invalidate() }
    /**
     * A plain string here, whereas MPAndroidChart's charts take a Description object.
     */
    var description: String? = null
    val legend = Legend()
    var isTouchEnabled = true
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
}

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs) {
    var holeRadius = 50f
    var isRotationEnabled = true
    var centerText: CharSequence = ""
        set(value) { field = value; invalidate() }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * resources.displayMetrics.density }

    override fun onDraw(canvas: Canvas) {
        val r = min(width, height) / 2f
        if (r <= 0f) return
        val ring = r * (1 - holeRadius / 100f)
        data?.dataSet?.let { set ->
            val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
            val oval = RectF(width / 2f - r + ring / 2, height / 2f - r + ring / 2, width / 2f + r - ring / 2, height / 2f + r - ring / 2)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ring
            var start = -90f
            // Only the arcs are drawn: unlike MPAndroidChart, which draws each slice's value by
            // default, this stub draws no values whatever drawValues says.
            set.entries.forEachIndexed { i, e ->
                val sweep = if (total > 0f) 360f * e.value / total else 0f
                paint.color = set.colors[i % set.colors.size]
                canvas.drawArc(oval, start, sweep, false, paint)
                start += sweep
            }
        }
        if (centerText.isEmpty()) return
        val w = max(1, (2 * (r - ring)).toInt())
        val layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length, textPaint, w)
            .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
        canvas.save()
        canvas.translate((width - w) / 2f, (height - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }
}

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<LineData>(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var isDragEnabled = true
    var isScaleEnabled = true
    var pinchZoom = false
    var isDoubleTapToZoomEnabled = true
    var drawGridBackground = true
    var clipValuesToContent = false

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets ?: return
        val all = sets.flatMap { it.entries }
        if (all.isEmpty() || width == 0 || height == 0) return
        val x0 = xAxis.axisMinimum ?: all.minOf { it.x }
        val x1 = max(all.maxOf { it.x }, x0 + 1)
        val y0 = axisLeft.axisMinimum ?: all.minOf { it.y }
        val y1 = max(all.maxOf { it.y }, y0 + 1)
        fun px(e: Entry) = (e.x - x0) / (x1 - x0) * width
        fun py(e: Entry) = height - (e.y - y0) / (y1 - y0) * height
        for (set in sets) {
            if (set.entries.isEmpty()) continue
            val path = Path()
            // No circles are drawn at the points even when drawCircles is true, unlike
            // MPAndroidChart's LineChart, which draws them by default.
            set.entries.forEachIndexed { i, e -> if (i == 0) path.moveTo(px(e), py(e)) else path.lineTo(px(e), py(e)) }
            if (set.drawFilled) {
                val fill = Path(path)
                fill.lineTo(px(set.entries.last()), height.toFloat())
                fill.lineTo(px(set.entries.first()), height.toFloat())
                fill.close()
                paint.style = Paint.Style.FILL
                paint.color = set.fillColor
                paint.alpha = set.fillAlpha
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = resources.displayMetrics.density
            paint.color = set.color
            canvas.drawPath(path, paint)
        }
    }
}
