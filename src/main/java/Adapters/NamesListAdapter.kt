/*
 * Backs a plain list with one row per string, each row's label set to that string. The item id is
 * the position, so ids follow positions rather than the names.
 */
package Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.ixviren.ticketspice.databinding.NameCellBinding

import java.util.ArrayList

/**
 * Shows one name_cell row per page name.
 */
class NamesListAdapter(
    private val context: Context,
    private val names: ArrayList<String>
) : BaseAdapter() {

    override fun getCount(): Int {
        return names.size
    }

    override fun getItem(position: Int): String {
        return names[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The list is read live at each bind, so changes to it appear once the adapter is notified.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) NameCellBinding.inflate(LayoutInflater.from(context), parent, false)
        else NameCellBinding.bind(convertView)
        binding.nameLabel.text = names[position]
        return binding.root
    }
}
