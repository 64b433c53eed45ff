/*
 * Fills a list with RowItem titles using one caller-given layout. The layout's root must be a
 * TextView for the cast, and getItem is forced non-null, so positions must lie within the items.
 */
package com.ixviren.ticketspice.Classes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Shows each row's title in the given layout, whose root is a TextView.
 */
class DeviceListAdapter(
    context: Context,
    private val layout: Int,
    items: List<RowItem>
) : ArrayAdapter<RowItem>(context, layout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)) as TextView
        view.text = getItem(position)!!.title
        return view
    }
}
