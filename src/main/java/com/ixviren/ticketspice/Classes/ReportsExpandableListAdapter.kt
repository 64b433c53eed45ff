/*
 * Shows a report of levels grouped under titles. Each level row gives its label, how many of its
 * tickets were scanned and how many there are in total. The counts come from a separate map keyed
 * by level key, whose inner map is read as one entry from scanned to total. The base class
 * supplies the grouping.
 */
package com.ixviren.ticketspice.Classes

import Adapters.TitledExpandableListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixviren.ticketspice.Realm.Level
import com.ixviren.ticketspice.databinding.ListGroupBinding
import com.ixviren.ticketspice.databinding.ReportsExpandableListItemBinding

/**
 * Shows each level with its scanned and total ticket counts; counts maps a level key to a single
 * entry scanned -> total.
 */
class ReportsExpandableListAdapter(
    private val context: Context,
    titles: List<String>,
    levels: HashMap<String, List<Level>>,
    private val counts: HashMap<String, HashMap<Long, Long>>
) : TitledExpandableListAdapter<Level>(titles, levels) {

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
        // The first key is taken as the scanned count, so every shown level needs an entry with a
        // non-empty inner map or this throws. E.g. {5: 12} shows 5 scanned of 12.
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
