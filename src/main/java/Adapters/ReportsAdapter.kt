/*
 * Shows scan records in a RecyclerView under a fixed header row and passes taps to an
 * OnReportSelectionListener. getItemViewType marks position 0 as the header, and
 * onCreateViewHolder inflates a layout for each type. onBindViewHolder then chooses by holder
 * class, so each type code must stay paired with its holder class. Each scan row sits one position
 * below its list index, and getItem undoes that offset. Scan rows format the scan day as month,
 * day and year, and add a today or yesterday label.
 */
package Adapters

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.R
import com.ixviren.ticketspice.Realm.Scan

import java.util.ArrayList
import java.util.Date

class ReportsAdapter(
    private val context: Context,
    private val scanList: ArrayList<Scan>,
    private val listener: OnReportSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val HEADER_TYPE = 0
        private const val REGULAR_TYPE = 1

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == REGULAR_TYPE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_reports, parent, false)
            ReportsViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.reports_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty scanList still shows one row.
        return scanList.size + 1
    }

    fun getItem(position: Int): Scan {
        // Adapter position 1 maps to index 0, and a call with position 0 would ask for index -1
        // and throw IndexOutOfBoundsException.
        return scanList[position - 1]
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is HeaderViewHolder -> holder.bindHeader()
            is ReportsViewHolder -> holder.bindScan(position)
        }

    }
    inner class ReportsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bindScan(position: Int) {
            val item = getItem(position) ?: return
            // Each date part falls back to an empty string, so a scan with no scanDay gets " , "
            // as its date text.
            val month: String = if(item.scanDay != null){
                DateFormat.format("MMM", item.scanDay) as String
            }else{
                ""
            }
            val day: String = if(item.scanDay != null){
                DateFormat.format("dd", item.scanDay) as String
            }else{
                ""
            }
            val year: String = if(item.scanDay != null){
                DateFormat.format("yyyy", item.scanDay) as String
            }else{
                ""
            }
            // Gives the abbreviated month, then a two-digit day, a comma and a four-digit year,
            // following the "MMM", "dd" and "yyyy" patterns above.
            val date = "$month $day, $year"
            // Today/yesterday checks use item.date, while the displayed text comes from
            // item.scanDay. Only today's row is green; a recycled row gets the default colour back.
            view.findViewById<TextView>(R.id.tv_date).setTextColor(context.getColor(R.color.colorBlack))
            if (DateUtils.isToday(item.date.time)) {
                view.findViewById<TextView>(R.id.tv_date)
                    .setTextColor(context.getColor(R.color.colorGreen))
                view.findViewById<TextView>(R.id.tv_date)
                    .text = context.getString(R.string.today, date)
            } else if (isYesterday(item.date)) {
                view.findViewById<TextView>(R.id.tv_date)
                    .text = context.getString(R.string.yesterday, date)
            } else {
                view.findViewById<TextView>(R.id.tv_date).text = date
            }


            // Tapping passes the same formatted date string that was shown; a row without a scan
            // day has no report to open.
            view.setOnClickListener { item.scanDay?.let { listener.onReportSelected(it, date) } }

        }


        /**
         * Moves the date forward one day in milliseconds and asks whether that moment falls today.
         * For example, a date exactly 24 hours before now lands on now and returns true.
         */
        fun isYesterday(date: Date): Boolean {
            return DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)
        }
    }

    inner class HeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The header only takes clicks, and its text is whatever the reports_header layout holds
         * when inflated.
         */
        fun bindHeader() {
            view.setOnClickListener {
                listener.onAllReportsSelected()
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        // Ties position 0 to the header; onCreateViewHolder treats any code other than
        // REGULAR_TYPE as the header.
        return if (position == 0) HEADER_TYPE else REGULAR_TYPE
    }

    interface OnReportSelectionListener {
        fun onReportSelected(date: Date, currentDate: String)
        fun onAllReportsSelected()
    }
}
