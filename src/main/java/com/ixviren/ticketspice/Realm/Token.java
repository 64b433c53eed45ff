package com.ixviren.ticketspice.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Token extends RealmObject {
    /* REST API token, with the events and levels it gives access to. */

    public String key;
    public String label;  // name of the token shown to the user
    public String token;
    public String deviceName;
    public String deviceUUID;
    public RealmList<Event> events;
    public RealmList<Level> levels;
    /**
     * Timeslots are kept as one plain string, not as Timeslot objects like events and levels.
     */
    public String timeslots;

    public Token() {

    }
}
