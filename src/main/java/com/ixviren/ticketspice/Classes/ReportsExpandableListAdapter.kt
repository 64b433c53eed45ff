package com.ixviren.ticketspice.Classes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.databinding.ListGroupBinding
import com.ixviren.ticketspice.databinding.ReportsExpandableListItemBinding

/**
 * Shows each level with its scanned and total ticket counts; counts maps a level key to a single
 * entry scanned -> total.
 */
class ReportsExpandableListAdapter(
    private val context: Context,
    private val titles: List<String>,
    private val levels: HashMap<String, List<Level>>,
    private val counts: HashMap<String, HashMap<Long, Long>>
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
        val binding = if (convertView == null) ReportsExpandableListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else ReportsExpandableListItemBinding.bind(convertView)
        val level = getChild(groupPosition, childPosition)
        val scanned = counts[level.key]!!.keys.first()
        binding.reportsExpandableListTitle.text = level.label
        binding.ticketScannedCount.text = scanned.toString()
        binding.ticketTotalCount.text = counts[level.key]!![scanned].toString()
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
