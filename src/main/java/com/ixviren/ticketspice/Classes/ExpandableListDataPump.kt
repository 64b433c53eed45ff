/*
 * Supplies fixed sample data for an expandable list: one group, "FOOTBALL TEAMS", mapped to five
 * team names.
 */
package com.ixviren.ticketspice.Classes

object ExpandableListDataPump {
    /**
     * Each read of this getter builds a new map and list, so a caller's changes are never seen by
     * later reads.
     */
    val data: HashMap<String, List<String>>
        get() {
            val expandableListDetail = HashMap<String, List<String>>()

            val football = ArrayList<String>()
            football.add("Brazil")
            football.add("Spain")
            football.add("Germany")
            football.add("Netherlands")
            football.add("Italy")


            expandableListDetail["FOOTBALL TEAMS"] = football


            return expandableListDetail
        }
}
