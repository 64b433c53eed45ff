// Stand-in for MPAndroidChart's value formatters: a formatter turns an axis value into its label;
// IndexAxisValueFormatter gives the label at the value's index, or "" past the labels.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import kotlin.math.roundToInt

abstract class ValueFormatter {
    open fun getAxisLabel(value: Float, axis: AxisBase?): String = value.toString()
}

class IndexAxisValueFormatter(labels: Collection<String>) : ValueFormatter() {
    private val labels = labels.toList()

    /**
     * Here 1.6 gives labels[2]; the library gives "".
     */
    override fun getAxisLabel(value: Float, axis: AxisBase?): String = labels.getOrElse(value.roundToInt()) { "" }
}
