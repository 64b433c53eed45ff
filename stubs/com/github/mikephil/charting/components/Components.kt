// Stand-in for MPAndroidChart's legend and axes: they only keep the settings given.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

class Legend {
    var isEnabled = true
}

open class AxisBase {
    /**
     * Null until set; the library's axisMinimum is a float.
     */
    var axisMinimum: Float? = null
    var labelCount = 6
    var drawLabels = true
    var drawAxisLine = true
    var drawGridLines = true
    var gridColor = Color.GRAY
    var valueFormatter: ValueFormatter? = null
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()
