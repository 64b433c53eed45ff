package com.ixviren.ticketspice.Realm;

import io.realm.RealmObject;

public class Timeslot extends RealmObject {
    /*
    A timeslot of an event. The server sends timeslots as strings, ex:
    "SEP 09 | 10:00 AM - 12:00 PM"
    */

    public String value;  // ex: SEP 21 | 11:30 AM-1:30 PM
    public double eventId;
    /**
     * A null on is treated by Ticket as enabled in neither branch; unboxing it there throws.
     */
    public Boolean on;  // true = enabled, false = disabled

    public Timeslot() {
    }

    /**
     * eventId and on are left at their defaults, 0.0 and null.
     */
    public Timeslot(String value) {
        this.value = value;
    }
}
