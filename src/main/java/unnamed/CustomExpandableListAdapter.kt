package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.databinding.ListGroupBinding
import com.ixviren.ticketspice.databinding.ListItemBinding

/**
 * Shows each level's label with a check mark when the level is on.
 */
class CustomExpandableListAdapter(
    private val context: Context,
    private val titles: List<String>,
    private val levels: HashMap<String, List<Level>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return titles.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return levels[titles[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): String {
        return titles[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Level {
        return levels[titles[groupPosition]]!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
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
        binding.expandableListItemSelected.visibility = if (level.on) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
