// Stand-in for MPAndroidChart's data classes: plain holders of the entries, colours and flags given.
package com.github.mikephil.charting.data

import android.graphics.Color

open class Entry(val x: Float, val y: Float)

class PieEntry(value: Float, val data: Any?) : Entry(0f, value) {
    val value: Float get() = y
}

open class DataSet<T : Entry>(val entries: List<T>, val label: String) {
    var drawValues = true
}

class PieDataSet(entries: List<PieEntry>, label: String) : DataSet<PieEntry>(entries, label) {
    /**
     * An IntArray here, whereas MPAndroidChart's data sets keep their colours as a List of
     * Integer.
     */
    var colors = intArrayOf(Color.GRAY)
    var sliceSpace = 0f
}

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label) {
    var color = Color.GRAY
    var fillColor = Color.GRAY
    var fillAlpha = 85
    var drawFilled = false
    var drawCircles = true
}

class PieData(val dataSet: PieDataSet)

class LineData(vararg dataSets: LineDataSet) {
    val dataSets = dataSets.toList()
    var isHighlightEnabled = true
}
