/*
 * Shows a list of device names and reports the matching identifier when a row is tapped. scanList
 * and uuidList are parallel lists: the row at index i shows scanList[i], and a tap passes
 * uuidList[i] to onDeviceClick. The row count comes from scanList alone, and there is one view
 * type.
 */
package Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.R

import java.util.ArrayList

class ScannedDeviceAdapter(
    private val scanList: ArrayList<String>,
    private val uuidList: ArrayList<String>,
    private val listener: DeviceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_device, parent, false)
        return DeviceViewHolder(view)
    }

    override fun getItemCount(): Int {
        // uuidList is not counted, so it must hold at least as many entries as scanList, or
        // binding throws.
        return scanList.size
    }

    fun getItem(position: Int): String {
        return scanList[position]
    }
    fun getUUIDItem(position: Int): String {
        return uuidList[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DeviceViewHolder -> holder.bindScan(position)
        }
    }

    inner class DeviceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bindScan(position: Int) {
            val item = getItem(position)
            val uuidItem = getUUIDItem(position)

            view.findViewById<TextView>(R.id.device_name).text = item


            // uuidItem is captured at bind time, so a tap reports the identifier for the position
            // this row was last bound to.
            view.setOnClickListener { listener.onDeviceClick(uuidItem) }
        }

    }

    interface DeviceClickListener {
        fun onDeviceClick(uuid: String)
    }



}
