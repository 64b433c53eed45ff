package com.ixviren.ticketspice.Classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixviren.ticketspice.Realm.Device;
import com.ixviren.ticketspice.Realm.Event;
import com.ixviren.ticketspice.Realm.Field;
import com.ixviren.ticketspice.Realm.Level;
import com.ixviren.ticketspice.Realm.Photo;
import com.ixviren.ticketspice.Realm.Scan;
import com.ixviren.ticketspice.Realm.Settings;
import com.ixviren.ticketspice.Realm.Ticket;
import com.ixviren.ticketspice.Realm.Timeslot;
import com.ixviren.ticketspice.Services.TicketClient;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's session and data service: the app keys and this device, settings, the event, tickets
 * and devices kept in Realm, check-ins, and the requests to the ticket API. Every callback is
 * delivered on the main thread, and Realm is only touched there (or by the caller's thread for the
 * synchronous members).
 */
public class TicketService {
    private static final String TAG = "TicketService";
    // SharedPreferences file shared with LoginActivity and SetupActivity.
    private static final String PREFS = "AppPreferences";
    /**
     * No zone in the pattern; formatter sets UTC or local time for each call.
     */
    private static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";
    /**
     * One per process, created lazily by getInstance under the class lock.
     */
    private static TicketService instance;

    // Each banner shows once, then again after a sync succeeds.
    public boolean shouldShowLostConnectionBanner = true;
    public boolean shouldShowSyncErrorBanner = true;
    public boolean shouldShowSlowInternetConnectionBanner = true;

    /**
     * The application context, so the singleton does not hold an activity.
     */
    private Context context;
    /**
     * Opened lazily by getMRealm on the first thread that asks; a Realm instance belongs to that
     * thread.
     */
    private Realm realm;
    private Handler mainHandler;
    private final API api = new API();
    // null = not set in this process: the getters read what LoginActivity saved.
    private String primaryToken;
    private Long[] tokens;
    private String deviceName;
    private String deviceUID;

    public static synchronized TicketService getInstance() {
        if (instance == null) {
            instance = new TicketService();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context, which outlives the activity passing it.
        this.context = context.getApplicationContext();
    }

    // region session

    public String getPrimaryToken() {
        if (primaryToken != null) return primaryToken;
        String saved = pref("primaryToken");
        // An unset key reads as an empty string, never null.
        return saved == null ? "" : saved;
    }

    // A new primary key drops the extra keys set with the last one: each login sets its own.
    public void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
        this.tokens = null;
    }

    // The extra app keys; unset, the values of LoginActivity's saved "tokens" map.
    public Long[] getTokens() {
        if (tokens != null) return tokens;
        // Read from preferences on every call while unset, as nothing is cached. Only the map's
        // values are used, and null ones are skipped.
        List<Long> keys = new ArrayList<>();
        String saved = pref("tokens");
        if (saved != null && !saved.isEmpty()) {
            Map<String, Long> map = new Gson().fromJson(saved, new TypeToken<HashMap<String, Long>>() {}.getType());
            for (Long key : map.values()) {
                if (key != null) keys.add(key);
            }
        }
        // An empty array when nothing is saved.
        return keys.toArray(new Long[0]);
    }

    public void setTokens(Long[] tokens) {
        this.tokens = tokens;
    }

    public String getDeviceName() {
        if (deviceName != null) return deviceName;
        String saved = pref("deviceName");
        return saved == null ? "" : saved;
    }

    /**
     * Kept in memory only; unlike setDeviceUID, it is not written to preferences.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUID() {
        if (deviceUID != null) return deviceUID;
        String saved = pref("deviceUID");
        return saved == null ? "" : saved;
    }

    public void setDeviceUID(String deviceUID) {
        this.deviceUID = deviceUID;
        // Also saved, so the same UID is used after a restart.
        putPref("deviceUID", deviceUID);
    }

    // The primary key's event is for volunteers (saved by getEvent).
    public boolean getVolunteer() {
        // Stored as the text "true" or "false"; a missing setting reads as false.
        return "true".equals(getSetting("volunteer"));
    }

    // The keys' events differ in "volunteer" (saved by getEvent).
    public boolean getMixedPermission() {
        return "true".equals(getSetting("mixed_permission"));
    }

    // Logout: deletes all Realm data and forgets the keys.
    public void eraseData() {
        // Joins an open transaction when there is one, and the caller's commit then covers this
        // too.
        boolean own = begin();
        // Clears every Realm table, unsynced scans and photos included.
        getMRealm().deleteAll();
        commit(own);
        // With the keys cleared in memory, the getters fall back to what is saved in preferences.
        primaryToken = null;
        tokens = null;
    }

    public Realm getMRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    // endregion
    // region settings

    public String getSetting(String key) {
        // Only the first row for a key is read; updateSetting keeps one row per key.
        Settings row = getMRealm().where(Settings.class).equalTo("key", key).findFirst();
        return row == null ? null : row.value;
    }

    public void updateSetting(String key, String value) {
        // Works alone or inside a caller's transaction, as when storeEvents calls it.
        boolean own = begin();
        Settings row = getMRealm().where(Settings.class).equalTo("key", key).findFirst();
        if (row == null) {
            row = new Settings();
            row.key = key;
            // copyToRealm returns the managed copy, which is the one whose value gets stored.
            row = getMRealm().copyToRealm(row);
        }
        row.value = value;
        commit(own);
    }

    // endregion
    // region environment and logging

    // env is a Utils.Environment value ("" = production).
    public void updateEnvironment(String env, String devNumber) {
        // An env that matches no value falls back to PRODUCTION.
        Utils.Environment environment = Utils.Environment.PRODUCTION;
        for (Utils.Environment e : Utils.Environment.values()) {
            if (e.getValue().equals(env)) environment = e;
        }
        api.setDevNumber(devNumber);
        api.setBaseUrl(environment);
    }

    /**
     * The system property ticketspice.api.url, when set and non-empty, replaces the environment's
     * API base URL (e.g. to reach the stand-in server); the control panel is then "<that URL>manage/".
     */
    private String apiUrlOverride() {
        // Read on each call, so setting the property takes effect on the next request.
        String url = System.getProperty("ticketspice.api.url", "");
        // A trailing slash is added so paths can be appended directly; e.g. "x" becomes "x/".
        return url.isEmpty() || url.endsWith("/") ? url : url + "/";
    }

    public String getBaseUrl() {
        String url = apiUrlOverride();
        return url.isEmpty() ? api.getBaseUrl() : url;
    }

    // The control panel's edit page of the ticket's order, opened by EditOrderActivity.
    public String getEditOrderUrl(String barcode) {
        String url = apiUrlOverride();
        // With the override "B/", barcode 123 gives "B/manage/edit-order/123"; otherwise a slash
        // is added after the control panel URL.
        return (url.isEmpty() ? api.getControlPanelUrl() + "/" : url + "manage/") + "edit-order/" + barcode;
    }

    // Request errors are logged to the device log.
    public void setupDatadog() {
        Log.i(TAG, "Request errors are logged to the device log");
    }

    public void convertToDatadogMessageIfNeeded(int code, RequestCallType callType) {
        // Only codes outside 200–299 are logged.
        if (code < 200 || code >= 300) {
            Log.e(TAG, callType + " request failed with HTTP " + code);
        }
    }

    // endregion
    // region event, levels and timeslots

    // GET event (the primary key's) and GET events (all keys'): stores events, levels and timeslots.
    public void getEvent(Function2<String, String, Unit> callback) {
        // One client for both calls, so both use the same base URL and keys.
        TicketClient.TicketService service = client();
        send(service.event(), RequestCallType.EVENT, (code, body) -> {
            if (code != 200) {
                callback.invoke(null, error(code));
                return;
            }
            // events is requested only after event succeeds; either failure ends with its error
            // and stores nothing.
            send(service.events(), RequestCallType.EVENT, (eventsCode, events) -> {
                if (eventsCode != 200) {
                    callback.invoke(null, error(eventsCode));
                    return;
                }
                // Events, levels, timeslots and the two settings are written in one transaction.
                boolean own = begin();
                try {
                    storeEvents(new JSONObject(body), new JSONArray(events));
                } catch (JSONException e) {
                    Log.e(TAG, "Bad event data", e);
                    callback.invoke(null, "Something went wrong");
                    return;
                } finally {
                    commit(own);
                }
                // The first value is always null here; the second is the error.
                callback.invoke(null, null);
            });
        });
    }

    private void storeEvents(JSONObject primary, JSONArray events) throws JSONException {
        // A missing "volunteer" reads as false.
        boolean volunteer = primary.optBoolean("volunteer");
        boolean mixed = false;
        // Only events are cleared. Levels and timeslots are reused by key, so their on/off state
        // survives a refresh.
        getMRealm().delete(Event.class);
        for (int i = 0; i < events.length(); i++) {
            JSONObject json = events.getJSONObject(i);
            Event event = new Event();
            event.eventId = json.getDouble("eventId");
            event.pageKey = str(json, "pageKey");
            event.pageLabel = str(json, "pageLabel");
            getMRealm().copyToRealm(event);
            // mixed turns true as soon as any event's volunteer flag differs from the primary's.
            mixed |= json.optBoolean("volunteer") != volunteer;
            JSONArray levels = json.optJSONArray("levels");
            for (int j = 0; levels != null && j < levels.length(); j++) {
                JSONObject l = levels.getJSONObject(j);
                // Fetched or created for (key, event), then its fields are overwritten on the
                // managed object.
                Level level = level(l.getString("key"), event.eventId, null);
                level.label = l.optString("label", "");
                // maxScans is 1 when missing.
                level.maxScans = l.optInt("maxScans", 1);
                level.perDay = l.optBoolean("perDay");
                level.takePhotos = l.optBoolean("takePhotos");
                // Level start and end are UTC times; missing or unparsable ones become null.
                level.startDate = parse(str(l, "startDate"), TIME, true);
                level.endDate = parse(str(l, "endDate"), TIME, true);
            }
            JSONArray timeslots = json.optJSONArray("timeslots");
            for (int j = 0; timeslots != null && j < timeslots.length(); j++) {
                // Timeslots are matched by value alone, so one value on two events shares a row
                // with the eventId of whichever event created it.
                timeslot(timeslots.getString(j), event.eventId);
            }
        }
        // Saved in the same transaction; getVolunteer and getMixedPermission read them.
        updateSetting("volunteer", String.valueOf(volunteer));
        updateSetting("mixed_permission", String.valueOf(mixed));
    }

    // The stored level of that key (and event), created (on) if missing.
    private Level level(String key, Double eventId, String label) {
        // With a null eventId the key alone matches, so the level of another event can be found.
        RealmQuery<Level> query = getMRealm().where(Level.class).equalTo("key", key);
        if (eventId != null) query = query.equalTo("eventId", eventId);
        Level level = query.findFirst();
        if (level == null) {
            level = new Level(key);
            // A new level gets the given label or ""; an existing one keeps its label.
            level.label = label == null ? "" : label;
            if (eventId != null) level.eventId = eventId;
            level = getMRealm().copyToRealm(level);
        }
        return level;
    }

    // The stored timeslot of that value, created (on) if missing.
    private Timeslot timeslot(String value, Double eventId) {
        // Matched by value only; eventId is used just when creating.
        Timeslot timeslot = getMRealm().where(Timeslot.class).equalTo("value", value).findFirst();
        if (timeslot == null) {
            timeslot = new Timeslot(value);
            timeslot.on = true;
            if (eventId != null) timeslot.eventId = eventId;
            timeslot = getMRealm().copyToRealm(timeslot);
        }
        return timeslot;
    }

    // Primary first.
    public RealmResults<Event> getEvents() {
        return getMRealm().where(Event.class).findAll();
    }

    public RealmResults<Level> getLevels(Double eventId) {
        return getMRealm().where(Level.class).equalTo("eventId", eventId).findAll();
    }

    // Switches the level on or off; its tickets' next scan results follow.
    public void toggleLevel(String key, Double eventId) {
        // Matched on key and event; an unknown pair changes nothing.
        Level level = getMRealm().where(Level.class).equalTo("key", key).equalTo("eventId", eventId).findFirst();
        if (level == null) return;
        boolean own = begin();
        level.on = !level.on;
        // Tickets are found by level key, then limited to this level's event, as keys may repeat
        // across events.
        for (Ticket ticket : getMRealm().where(Ticket.class).equalTo("level.key", key).findAll()) {
            if (ticket.level.eventId == level.eventId) recompute(ticket);
        }
        commit(own);
    }

    // All timeslots when eventId is null.
    public RealmResults<Timeslot> getTimeslots(Double eventId) {
        RealmQuery<Timeslot> query = getMRealm().where(Timeslot.class);
        if (eventId != null) query = query.equalTo("eventId", eventId);
        return query.findAll();
    }

    /**
     * Every timeslot with that value is flipped (on all events when eventId is null), then every
     * ticket with that value is recomputed, whatever its event.
     */
    public void toggleTimeslot(String value, Double eventId) {
        boolean own = begin();
        for (Timeslot timeslot : getTimeslots(eventId)) {
            if (value.equals(timeslot.value)) timeslot.on = !timeslot.on;
        }
        for (Ticket ticket : getMRealm().where(Ticket.class).equalTo("timeslotValue", value).findAll()) {
            recompute(ticket);
        }
        commit(own);
    }

    private Event primaryEvent() {
        // The event whose pageKey is the primary key, else any stored event; null when none is
        // stored.
        Event event = getMRealm().where(Event.class).equalTo("pageKey", getPrimaryToken()).findFirst();
        return event != null ? event : getMRealm().where(Event.class).findFirst();
    }

    public String getPrimaryPageName() {
        Event event = primaryEvent();
        return event == null || event.pageLabel == null ? "" : event.pageLabel;
    }

    // Extra key -> its event's label.
    public HashMap<Long, String> getPageNames() {
        HashMap<Long, String> names = new HashMap<>();
        Event primary = primaryEvent();
        for (Event event : getEvents()) {
            // Keys are the events' pageKey read as a number; Long.parseLong throws on any other
            // text.
            if (event != primary && event.pageKey != null) names.put(Long.parseLong(event.pageKey), event.pageLabel);
        }
        return names;
    }

    // endregion
    // region login and tickets

    // POST login: the callback's error is null when every key is valid.
    public void verifyToken(Function2<String, String, Unit> callback) {
        // Sends this device's UID and name through a client built with the current keys.
        enqueue(client().login(new Model(getDeviceUID(), getDeviceName())),
                new VerifyTokenCallback(callback, this, RequestCallType.LOGIN));
    }

    public Ticket getTicket(String barcode) {
        // null when the barcode is not stored.
        return getMRealm().where(Ticket.class).equalTo("barcode", barcode).findFirst();
    }

    // The tickets of the order, the ticket itself included.
    public ArrayList<Ticket> getLinkedTickets(String orderNumber) {
        // Sorted by barcode so the order's tickets come back in the same order each time.
        return new ArrayList<>(getMRealm().where(Ticket.class).equalTo("orderNumber", orderNumber).sort("barcode").findAll());
    }

    public int getTicketsCount() {
        return (int) getMRealm().where(Ticket.class).count();
    }

    // GET tickets: stores every ticket, replacing the stored ones (unsynced scans are kept).
    public void downloadTickets(Function2<String, String, Unit> callback) {
        // Taken before the request, so tickets changed while it runs are fetched again next time.
        String syncDate = format(new Date(), TIME, false);
        send(client().tickets(null), RequestCallType.TICKETS, (code, body) -> {
            String error = code == 200 ? storeTickets(body, true) : error(code);
            // The sync date moves on only when the tickets were stored.
            if (error == null) putPref("lastSyncDate", syncDate);
            callback.invoke(null, error);
        });
    }

    /**
     * GET tickets?since=<"lastSyncDate" preference, local time, as UTC>: stores the changed tickets
     * (keeping this device's unsynced scans) and saves the new "lastSyncDate".
     */
    public void downloadChangesFromServer(Function1<String, Unit> callback) {
        String syncDate = format(new Date(), TIME, false);
        // Saved and read back in local time; when missing or unreadable, since is null.
        Date last = parse(pref("lastSyncDate"), TIME, false);
        // A second earlier, as the server's stamps have whole seconds.
        String since = last == null ? null : format(new Date(last.getTime() - 1000), TIME, true);
        send(client().tickets(since), RequestCallType.TICKETS, (code, body) -> {
            String error = code == 200 ? storeTickets(body, false) : error(code);
            if (error == null) putPref("lastSyncDate", syncDate);
            callback.invoke(error);
        });
    }

    // POST tickets/search: stores the ticket found. Callback: (found, server reached).
    public void getNewTicket(String barcode, Function2<Boolean, Boolean, Unit> callback) {
        send(client().ticket(new BarcodeModel(barcode)), RequestCallType.TICKET_SEARCH, (code, body) -> {
            // The single ticket object is wrapped in an array for storeTickets.
            boolean found = code == 200 && storeTickets("[" + body + "]", false) == null;
            // Code 0 means no reply arrived; any HTTP status, 404 included, counts as reached.
            callback.invoke(found, code != 0);
        });
    }

    // Stores a JSON array of tickets; returns an error message or null.
    private String storeTickets(String body, boolean replaceAll) {
        // Joins a caller's transaction when one is open.
        boolean own = begin();
        try {
            JSONArray tickets = new JSONArray(body);
            if (replaceAll) {
                // A full download drops every ticket and all synced scans; unsynced scans stay and
                // are attached again by barcode in storeTicket.
                getMRealm().delete(Ticket.class);
                getMRealm().where(Scan.class).equalTo("synced", true).findAll().deleteAllFromRealm();
            }
            for (int i = 0; i < tickets.length(); i++) {
                storeTicket(tickets.getJSONObject(i));
            }
            // null means stored.
            return null;
        } catch (JSONException e) {
            Log.e(TAG, "Bad ticket data", e);
            return "Something went wrong while saving tickets";
        } finally {
            commit(own);
        }
    }

    // Adds the ticket, or updates the stored one in place: its scans become the server's plus the unsynced ones.
    private void storeTicket(JSONObject json) throws JSONException {
        String barcode = json.getString("barcode");
        Ticket stored = getTicket(barcode);
        if (stored != null) {
            // Iterates over a copy, since deleting a scan also removes it from the managed list.
            for (Scan scan : new ArrayList<>(stored.scans)) {
                if (scan.synced) scan.deleteFromRealm();
            }
        }
        RealmList<Scan> scans = new RealmList<>();
        JSONArray scansJson = json.optJSONArray("scans");
        for (int i = 0; scansJson != null && i < scansJson.length(); i++) {
            JSONObject s = scansJson.getJSONObject(i);
            JSONObject redeemed = s.optJSONObject("redeemed");
            // Server scans are stored as synced; date is a UTC time and scanDay a local day.
            Scan scan = new Scan(s.getInt("result"), barcode, str(s, "device"), str(s, "deviceName"), str(s, "images"), true,
                    parse(str(s, "date"), TIME, true), parse(str(s, "scanDay"), DAY, false),
                    redeemed == null ? null : redeemed.toString(), str(s, "levelId"));
            scan.timeslot = str(s, "timeslot");
            scans.add(getMRealm().copyToRealm(scan));
        }
        // This device's unsynced scans of the barcode are appended, so a refresh never loses them.
        scans.addAll(getMRealm().where(Scan.class).equalTo("barcode", barcode).equalTo("synced", false).findAll());
        // Sorted by date, oldest first, with server and local scans mixed.
        scans.sort((a, b) -> a.date.compareTo(b.date));

        // eventId may be JSON null; the level and timeslot lookups then do not filter by event.
        Double eventId = json.isNull("eventId") ? null : json.getDouble("eventId");
        String timeslotValue = str(json, "timeslot");
        Ticket ticket = new Ticket(barcode, str(json, "orderNumber"), str(json, "name"), str(json, "billingName"),
                str(json, "label"), eventId, parse(str(json, "date"), DAY, false),
                timeslotValue == null ? null : timeslot(timeslotValue, eventId), timeslotValue,
                level(str(json, "level"), eventId, str(json, "label")), fields(json.optJSONArray("fields")),
                fields(json.optJSONArray("orderFields")), scans, json.optInt("raffleNumber"), str(json, "type"),
                json.optInt("status"));
        // A UTC time; null when missing.
        ticket.lastUpdated = parse(str(json, "lastUpdated"), TIME, true);
        if (stored == null) {
            getMRealm().copyToRealm(ticket);
        } else {
            // An existing managed ticket is updated field by field, so objects that hold it see
            // the new values.
            copyTicket(ticket, stored);
        }
    }

    private RealmList<Field> fields(JSONArray json) throws JSONException {
        RealmList<Field> fields = new RealmList<>();
        for (int i = 0; json != null && i < json.length(); i++) {
            JSONObject f = json.getJSONObject(i);
            // A missing quantity becomes 0, which OrderExpandableListAdapter shows as a plain info
            // row.
            fields.add(new Field(str(f, "label"), str(f, "value"), str(f, "path"), f.optInt("quantity")));
        }
        return fields;
    }

    // Rebuilds the ticket's calculated values (next scan result, last scans, redeemable...) from its scans.
    private void recompute(Ticket ticket) {
        // A new Ticket from the same values and scans; copyTicket writes its computed fields back
        // onto the stored one.
        Ticket fresh = new Ticket(ticket.barcode, ticket.orderNumber, ticket.name, ticket.billingName, ticket.label,
                ticket.eventId, ticket.date, ticket.timeslot, ticket.timeslotValue, ticket.level, ticket.fields,
                ticket.orderFields, ticket.scans, ticket.raffleNumber, ticket.type, ticket.status);
        fresh.lastUpdated = ticket.lastUpdated;
        copyTicket(fresh, ticket);
    }

    /**
     * Every field but barcode, the lookup key. lastPhotoObject is not copied, so it survives
     * refreshes; a new Ticket field needs a line here to be kept.
     */
    private static void copyTicket(Ticket from, Ticket to) {
        to.orderNumber = from.orderNumber;
        to.name = from.name;
        to.billingName = from.billingName;
        to.label = from.label;
        to.eventId = from.eventId;
        to.date = from.date;
        to.timeslot = from.timeslot;
        to.timeslotValue = from.timeslotValue;
        to.level = from.level;
        to.fields = from.fields;
        to.orderFields = from.orderFields;
        to.type = from.type;
        to.status = from.status;
        to.raffleNumber = from.raffleNumber;
        to.lastUpdated = from.lastUpdated;
        to.scans = from.scans;
        to.scansCount = from.scansCount;
        to.nextScanResult = from.nextScanResult;
        to.lastScan = from.lastScan;
        to.lastValidScan = from.lastValidScan;
        to.lastReset = from.lastReset;
        to.lastPhotoTaken = from.lastPhotoTaken;
        to.redeemed = from.redeemed;
        to.redeemable = from.redeemable;
    }

    // endregion
    // region check-in

    /**
     * Records a scan of the ticket by this device: its next scan result, or valid when forced.
     * Returns whether the scan was recorded (false when the ticket is not stored).
     */
    public boolean checkin(Ticket ticket, boolean force) {
        // force records a valid scan whatever the ticket's next result is.
        int result = force ? Utils.TicketScanResult.valid.getValue() : ticket.nextScanResult;
        // false only when the ticket is not stored.
        return addScan(ticket.barcode, result, null, new Date()) != null;
    }

    // Records a reset scan: the ticket's scans count starts over.
    public void reset(Ticket ticket) {
        addScan(ticket.barcode, Utils.TicketScanResult.reset.getValue(), null, new Date());
    }

    // Records a redeem scan of the items (field path -> count); order-level items make it redeemedOrder.
    public void redeemOrder(Ticket ticket, HashMap<String, Integer> items) {
        // An empty pick records no scan.
        if (items.isEmpty()) return;
        Utils.TicketScanResult result = Utils.TicketScanResult.redeemed;
        for (String path : items.keySet()) {
            // One path starting with "order" makes the whole scan redeemedOrder, e.g. {"order.x":
            // 1, "y": 2}.
            if (path.startsWith("order")) result = Utils.TicketScanResult.redeemedOrder;
        }
        // Stored as a JSON object of path to count, e.g. {"a.b":2}.
        addScan(ticket.barcode, result.getValue(), new Gson().toJson(items), new Date());
    }

    // An unsynced scan of this device added to the stored ticket, which is recomputed; null when not stored.
    private Scan addScan(String barcode, int result, String redeemed, Date date) {
        Ticket ticket = getTicket(barcode);
        // The ticket is looked up before a transaction begins, so a missing one opens none.
        if (ticket == null) return null;
        boolean own = begin();
        // scanDay is the local midnight of date; levelId is the ticket's level key at scan time.
        Scan scan = new Scan(result, barcode, getDeviceUID(), getDeviceName(), null, false, date, startOfDay(date),
                redeemed, ticket.level == null ? null : ticket.level.key);
        scan.timeslot = ticket.timeslotValue;
        ticket.scans.add(getMRealm().copyToRealm(scan));
        // Recomputed after the scan is added, so the ticket's calculated values include it.
        recompute(ticket);
        commit(own);
        return scan;
    }

    // The number of scans that are synced (true) or still to sync (false).
    public int getScansCount(Boolean synced) {
        return (int) getMRealm().where(Scan.class).equalTo("synced", synced).count();
    }

    // POST mpt/checkin/{barcode}. Callback: (the reply's values as strings, or null; server reached).
    public void checkInWithMyPassTracker(String barcode, Function2<HashMap<String, Object>, Boolean, Unit> callback) {
        // Every value is turned into a string by optString, nested objects included.
        send(client().mptCheckin(barcode), RequestCallType.MPT_CHECKIN, (code, body) -> {
            HashMap<String, Object> result = null;
            if (code == 200) {
                try {
                    JSONObject json = new JSONObject(body);
                    result = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        result.put(key, json.optString(key));
                    }
                } catch (JSONException e) {
                    // An unreadable body gives null, as does any code other than 200.
                    result = null;
                }
            }
            callback.invoke(result, code != 0);
        });
    }

    // endregion
    // region sync

    // POST sync-scans with every unsynced scan, which are then marked synced. Callback: error or null.
    public void pushUnsynced(Function1<String, Unit> callback) {
        // Runs on the main thread, where Realm is read, even when called from another thread.
        post(() -> {
            List<ScanModel> models = new ArrayList<>();
            for (Scan scan : getMRealm().where(Scan.class).equalTo("synced", false).findAll()) {
                // date is sent as a UTC time, scanDay as a local day.
                models.add(new ScanModel(scan.barcode, scan.device, scan.deviceName, format(scan.date, TIME, true),
                        format(scan.scanDay, DAY, false), scan.result, scan.levelId, scan.timeslot, scan.redeemed, scan.images));
            }
            // Nothing to push ends in success without a request.
            if (models.isEmpty()) {
                callback.invoke(null);
                return;
            }
            enqueue(client().sync(models), new PushUnsyncedScansCallback(models, new PushUnsyncedCallback(callback), this, RequestCallType.SYNC));
        });
    }

    public void syncScans(Function1<String, Unit> callback) {
        syncScans(false, callback);
    }

    // Pushes the unsynced scans, then downloads the changes. Callback: error or null.
    public void syncScans(boolean force, Function1<String, Unit> callback) {
        // A success resets all three banners, so each can show again on the next failure.
        Function1<String, Unit> done = error -> {
            if (error == null) {
                shouldShowLostConnectionBanner = true;
                shouldShowSyncErrorBanner = true;
                shouldShowSlowInternetConnectionBanner = true;
            }
            return callback.invoke(error);
        };
        pushUnsynced(force ? new SyncScansSecondCallback(done, this) : new SyncScansCallback(done, this));
    }

    // endregion
    // region photos

    // Saves the photo as a JPEG in the app's files; returns its path, or null.
    public String savePhoto(Bitmap bitmap, String barcode, Date date) {
        // Named barcode_millis.jpg, so the same ticket and millisecond give the same file.
        File file = new File(context().getFilesDir(), barcode + "_" + date.getTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Photo not saved", e);
            return null;
        }
    }

    // Stores the Photo and a photoTaken scan of this device on the ticket.
    public void logPhotoTaken(String barcode, Date date, String fileLocation) {
        // The photo, its scan and lastPhotoObject are written in one transaction, which addScan
        // joins.
        boolean own = begin();
        Photo photo = new Photo();
        photo.barcode = barcode;
        photo.date = date;
        photo.fileLocation = fileLocation;
        photo.uploaded = false;
        photo = getMRealm().copyToRealm(photo);
        // When the ticket is not stored, the Photo is still saved but no scan is added.
        addScan(barcode, Utils.TicketScanResult.photoTaken.getValue(), null, date);
        Ticket ticket = getTicket(barcode);
        if (ticket != null) ticket.lastPhotoObject = photo;
        commit(own);
    }

    // Uploads the photo (GET photos/{barcode}, PUT the file, POST photos/{barcode}) and records its id on the photo scan.
    public void uploadPhoto(String fileLocation, String barcode, Function1<String, Unit> callback) {
        getMRealm();
        TicketClient.TicketService service = client();
        // The callback is reposted to the main thread whatever thread reports the error.
        Function1<String, Unit> onMain = error -> {
            post(() -> callback.invoke(error));
            return Unit.INSTANCE;
        };
        enqueue(service.photos(barcode), new UploadPhotoCallback(onMain, getBaseUrl(), fileLocation, service, barcode, this, RequestCallType.PHOTO_UPLOAD));
    }

    // GET photos/{barcode}/image/{id} of the ticket's photo scan taken at that date; null when there is none.
    public void fetchPhoto(String barcode, Date date, Function1<Bitmap, Unit> callback) {
        String id = null;
        // Matched by exact date, so it must equal the scan's stored time to the millisecond.
        Scan scan = getMRealm().where(Scan.class).equalTo("barcode", barcode).equalTo("date", date)
                .equalTo("result", Utils.TicketScanResult.photoTaken.getValue()).isNotNull("images").findFirst();
        if (scan != null) {
            try {
                JSONArray images = new JSONArray(scan.images);
                // Only the first image's id is used.
                if (images.length() > 0) id = images.getJSONObject(0).optString("id", null);
            } catch (JSONException e) {
                Log.e(TAG, "Bad photo images", e);
            }
        }
        if (id == null) {
            // Posted, so the callback comes on the main thread even when no request is made.
            post(() -> callback.invoke(null));
            return;
        }
        enqueue(client().fetchPhoto(barcode, id), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                convertToDatadogMessageIfNeeded(response.code(), RequestCallType.PHOTO_FETCH);
                ResponseBody body = response.body();
                // Any failure, empty body or data BitmapFactory cannot decode gives null.
                callback.invoke(response.isSuccessful() && body != null ? BitmapFactory.decodeStream(body.byteStream()) : null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.invoke(null);
            }
        });
    }

    // endregion
    // region devices and reports

    // GET devices: replaces the stored devices.
    public void downloadDevices(Function2<String, String, Unit> callback) {
        send(client().devices(), RequestCallType.DEVICES, (code, body) -> {
            if (code != 200) {
                callback.invoke(null, error(code));
                return;
            }
            boolean own = begin();
            try {
                JSONArray devices = new JSONArray(body);
                // Deleted only after the body parsed as an array, so a reply that is not an array
                // keeps the old devices.
                getMRealm().delete(Device.class);
                for (int i = 0; i < devices.length(); i++) {
                    JSONObject json = devices.getJSONObject(i);
                    Device device = new Device();
                    // Missing fields are stored as null.
                    device.deviceUUID = str(json, "deviceUUID");
                    device.deviceName = str(json, "deviceName");
                    device.deviceBattery = str(json, "deviceBattery");
                    getMRealm().copyToRealm(device);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Bad device data", e);
                callback.invoke(null, "Something went wrong");
                return;
            } finally {
                commit(own);
            }
            callback.invoke(null, null);
        });
    }

    public ArrayList<Device> getDevices() {
        return new ArrayList<>(getMRealm().where(Device.class).findAll());
    }

    public Device getDevice(String uuid) {
        return getMRealm().where(Device.class).equalTo("deviceUUID", uuid).findFirst();
    }

    // The device's name from the devices list, this device, or its scans; else the uuid.
    public String getDeviceName(String uuid) {
        Device device = getDevice(uuid);
        if (device != null && device.deviceName != null) return device.deviceName;
        // This device may not be in the devices list; its own name is used then.
        if (getDeviceUID().equals(uuid)) return getDeviceName();
        Scan scan = getMRealm().where(Scan.class).equalTo("device", uuid).isNotNull("deviceName").findFirst();
        // An unknown device shows its uuid.
        return scan != null ? scan.deviceName : uuid;
    }

    // The device's valid scans.
    public int getScansByDevice(String uuid) {
        return (int) getMRealm().where(Scan.class).equalTo("device", uuid).equalTo("result", Utils.TicketScanResult.valid.getValue()).count();
    }

    // The date of the device's latest scan.
    public Date getLastScanByDate(String uuid) {
        Scan scan = getMRealm().where(Scan.class).equalTo("device", uuid).sort("date", Sort.DESCENDING).findFirst();
        return scan == null ? null : scan.date;
    }

    // (uuid, name) of the devices that scanned on that day (any day when null).
    public ArrayList<Pair<String, String>> getDevicesByDate(Date day) {
        return getDevicesByFilters(day, null);
    }

    // (uuid, name) of the devices that scanned on that day (any day when null) at that level (any when null).
    public ArrayList<Pair<String, String>> getDevicesByFilters(Date day, String levelKey) {
        RealmQuery<Scan> query = getMRealm().where(Scan.class).isNotNull("device");
        // Days match as local midnight, which is how both addScan and storeTicket store scanDay.
        if (day != null) query = query.equalTo("scanDay", startOfDay(day));
        if (levelKey != null) query = query.equalTo("levelId", levelKey);
        ArrayList<Pair<String, String>> devices = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Scan scan : query.findAll()) {
            // Each uuid once, in the order of its first matching scan.
            if (seen.add(scan.device)) devices.add(new Pair<>(scan.device, getDeviceName(scan.device)));
        }
        return devices;
    }

    // The latest valid scan of each day with valid scans, newest day first.
    public ArrayList<Scan> getScannedTicketsDates() {
        ArrayList<Scan> days = new ArrayList<>();
        Set<Date> seen = new HashSet<>();
        for (Scan scan : getMRealm().where(Scan.class).equalTo("result", Utils.TicketScanResult.valid.getValue())
                .isNotNull("scanDay").sort("date", Sort.DESCENDING).findAll()) {
            // Sorted newest first, so the scan kept for each day is its latest.
            if (seen.add(scan.scanDay)) days.add(scan);
        }
        return days;
    }

    // endregion
    // region helpers

    private Context context() {
        // Realm's context serves before setContext; with neither, preferences read as null and
        // writes are dropped.
        return context != null ? context : Realm.getApplicationContext();
    }

    private String pref(String key) {
        Context c = context();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    private void putPref(String key, String value) {
        Context c = context();
        if (c != null) c.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // Begins a transaction unless one is open; pass the result to commit.
    private boolean begin() {
        // Nested use joins the open transaction; only the caller that began it commits.
        if (getMRealm().isInTransaction()) return false;
        getMRealm().beginTransaction();
        return true;
    }

    private void commit(boolean own) {
        if (own) getMRealm().commitTransaction();
    }

    private TicketClient.TicketService client() {
        // Asked for on each request with the current URL and keys, so changes apply to the next
        // call.
        return TicketClient.getClient(getBaseUrl(), getPrimaryToken(), getTokens());
    }

    private void post(Runnable runnable) {
        // Created lazily on the main looper; a post from the main thread still runs on a later
        // loop.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    // Enqueues the call with the callback run on the main thread.
    private void enqueue(Call<ResponseBody> call, Callback<ResponseBody> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // Both outcomes are moved to the main thread.
                post(() -> callback.onResponse(c, response));
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                post(() -> callback.onFailure(c, t));
            }
        });
    }

    private interface Reply {
        // code 0: the server was not reached.
        void on(int code, String body);
    }

    // Enqueues the call; its status and body text reach the reply on the main thread.
    private void send(Call<ResponseBody> call, RequestCallType callType, Reply reply) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                String text = null;
                // Error replies are read from errorBody, so the reply still gets the server's
                // text; the body is closed after reading.
                try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
                    if (body != null) text = body.string();
                } catch (IOException e) {
                    Log.e(TAG, callType + " reply not read", e);
                }
                String body = text;
                // A reply whose body could not be read counts as not reached.
                int code = body == null && response.isSuccessful() ? 0 : response.code();
                post(() -> {
                    // Logged with the real status, even when the reply gets 0.
                    convertToDatadogMessageIfNeeded(response.code(), callType);
                    reply.on(code, body);
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                Log.e(TAG, callType + " request failed", t);
                post(() -> reply.on(0, null));
            }
        });
    }

    private static String error(int code) {
        // Code 0 reads as a connection problem; any other code as an HTTP failure with its status.
        return code == 0 ? "Please check your internet connection and try again" : "Something went wrong (HTTP " + code + ")";
    }

    // The value, or null when missing or JSON null.
    private static String str(JSONObject json, String key) {
        // optString would turn JSON null into the text "null"; isNull catches that and a missing
        // key first.
        return json.isNull(key) ? null : json.optString(key);
    }

    // Times are in UTC (utc), days and the lastSyncDate preference in local time.
    private static String format(Date date, String pattern, boolean utc) {
        // A null date gives a null string.
        return date == null ? null : formatter(pattern, utc).format(date);
    }

    private static Date parse(String text, String pattern, boolean utc) {
        // Empty or unparsable text gives null, never an exception.
        if (text == null || text.isEmpty()) return null;
        try {
            return formatter(pattern, utc).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat formatter(String pattern, boolean utc) {
        // A new formatter per call, as SimpleDateFormat keeps state while parsing and formatting;
        // Locale.US keeps digits and month names fixed.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        if (utc) formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter;
    }

    private static Date startOfDay(Date date) {
        // Formatting to a local day and parsing it back drops the time, leaving local midnight of
        // that day.
        return parse(format(date, DAY, false), DAY, false);
    }

    // endregion
}
