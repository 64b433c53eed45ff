/*
 * Renders levels grouped under titles in an expandable list. The base class maps each group
 * position to a title and its list of levels, and this subclass only builds the rows. A group row
 * shows its title. A child row shows the level's label, with the check mark visible only while the
 * level's on flag is set.
 */
package Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.databinding.ListGroupBinding
import com.ixviren.ticketspice.databinding.ListItemBinding

/**
 * Shows each level's label with a check mark when the level is on.
 */
class CustomExpandableListAdapter(
    private val context: Context,
    titles: List<String>,
    levels: HashMap<String, List<Level>>
) : TitledExpandableListAdapter<Level>(titles, levels) {

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // When the list passes a recycled row it is rebound; otherwise a new row is inflated
        // without attaching it, because the list attaches it.
        val binding = if (convertView == null) ListGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        else ListGroupBinding.bind(convertView)
        binding.expandableListTitle.text = getGroup(groupPosition)
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) ListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else ListItemBinding.bind(convertView)
        val level = getChild(groupPosition, childPosition)
        binding.expandableListItem.text = level.label
        // This is set on every bind, so a recycled row that showed an on level loses its mark.
        // GONE also frees the mark's space.
        binding.expandableListItemSelected.visibility = if (level.on) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
