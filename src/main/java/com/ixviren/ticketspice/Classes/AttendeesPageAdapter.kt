/*
 * Keeps fragments and their tab titles in two parallel lists, filled through addFragment, and
 * hands them to a pager by position.
 */
package com.ixviren.ticketspice.Classes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class AttendeesPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm)
{
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private val mTitles: ArrayList<String> = ArrayList()

    override fun getItem(position: Int): Fragment
    {
        return mFragments[position]
    }

    /**
     * Both lists grow together, so title i always belongs to fragment i.
     */
    fun addFragment(fragment: Fragment, title: String)
    {
        mFragments.add(fragment)
        mTitles.add(title)
    }

    override fun getCount(): Int
    {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence?
    {
        return mTitles[position]
    }

    override fun getItemPosition(obj: Any): Int
    {
        return super.getItemPosition(obj)
    }
}
