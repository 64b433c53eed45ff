/*
 * Supplies the shared data lookups for titled expandable lists. Group positions index the titles
 * list, and a group's children are the list stored under that title in the map. Subclasses add
 * only the row views and selectability.
 */
package Adapters

import android.widget.BaseExpandableListAdapter

/**
 * An expandable list of titled groups: each group's children are those listed under its title.
 */
abstract class TitledExpandableListAdapter<T>(
    private val titles: List<String>,
    private val children: Map<String, List<T>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return titles.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // This throws when a title has no entry in the map, so every title needs a list, even an
        // empty one.
        return children[titles[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): String {
        return titles[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): T {
        return children[titles[groupPosition]]!![childPosition]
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
}
