package com.ixviren.ticketspice.Realm;

import android.text.format.DateUtils;

import com.ixviren.ticketspice.Classes.Utils;

import io.realm.RealmDictionary;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Ticket extends RealmObject {
    /*
    A ticket as loaded from the server, plus the scans recorded against it and values calculated
    from those scans.
    */

    /* Data from the server */

    public String barcode;   // barcode / ticket number
    public String orderNumber;
    public String name;
    public String billingName;
    public String label;  // admin title
    public Double eventId;
    public Date date;  // the day the ticket is valid for
    public Timeslot timeslot;
    public String timeslotValue;  // copy of timeslot.value, usable for sorting
    public Level level;
    public RealmList<Field> fields;  // ticket-level field responses
    public RealmList<Field> orderFields;  // order-level field responses
    public String type;
    public int status;

    /* End of data from the server; below is locally calculated data */

    public Scan lastScan;  // newest scan with a valid, wrong gate, wrong date/time, already scanned or reset result
    public Scan lastValidScan;
    public Scan lastReset;
    public Scan lastPhotoTaken;
    public int scansCount;  // valid scans counted since the last reset
    public int nextScanResult;  // result the next scan of this ticket would get
    public Date lastUpdated;
    public RealmDictionary<Integer> redeemed;
    public Photo lastPhotoObject;
    public Boolean checkedIn;
    public Boolean checkedInToday;
    public Date checkedTime;
    public RealmList<Scan> scans;
    public int raffleNumber;
    public Integer redeemable;

    /**
     * The calculated fields stay at defaults here; only the full constructor computes them.
     */
    public Ticket(){
        // this no-args constructor is for internal use by realm only.
        this.scans = new RealmList<>();
        this.checkedIn = false;
        this.checkedInToday = false;
    }

    public Ticket(String barcode, String orderNumber, String name, String billingName, String label, Double eventId, Date date, final Timeslot timeslot, String timeslotValue, Level level, RealmList<Field> fields, RealmList<Field> orderFields, RealmList<Scan> scans, Integer raffleNumber, String type, Integer status) {
        this.scans = new RealmList<>();
        this.checkedIn = false;
        this.checkedInToday = false;

        this.barcode = barcode;
        this.orderNumber = orderNumber;
        this.name = name;
        this.billingName = billingName;
        this.label = label;
        this.eventId = eventId;
        this.date = date;
        this.timeslot = timeslot;
        // timeslotValue mirrors timeslot.value at construction and is not updated if the timeslot
        // changes later.
        if (timeslot == null || timeslot.value == null) {
            this.timeslotValue = null;
        } else {
            this.timeslotValue = timeslot.value;
        }
        this.level = level;
        this.fields = fields;
        this.orderFields = orderFields;
        this.scans = scans;
        this.raffleNumber = raffleNumber;
        this.type = type;
        this.status = status;

        // calculated items
        int validInt = Utils.TicketScanResult.valid.getValue();
        int wrongGateInt = Utils.TicketScanResult.wrongGate.getValue();
        int wrongDateTimeInt = Utils.TicketScanResult.wrongDateTime.getValue();
        int alreadyScannedInt = Utils.TicketScanResult.alreadyScanned.getValue();
        int resetInt = Utils.TicketScanResult.reset.getValue();
        int photoTakenInt = Utils.TicketScanResult.photoTaken.getValue();

        // perDay is passed as todaysScans, so for per-day levels only today's valid scans count
        // toward maxScans; this must run before nextScanResult, which reads scansCount.
        this.scansCount = getScansCount(this.scans, this.level.perDay);  // calculate before nextScanResult
        this.nextScanResult = getNextScanResult(this.scansCount, this.date, this.timeslot, this.level);
        // The photoTaken result is left out of the list, so a photo scan never becomes lastScan;
        // it is tracked on its own in lastPhotoTaken.
        this.lastScan = findScan(this.scans, Arrays.asList(validInt, wrongGateInt, wrongDateTimeInt, alreadyScannedInt, resetInt), false);
        this.lastValidScan = findScan(this.scans, Arrays.asList(validInt), false);
        // findScan is called with excludeAfterReset false, so matches made before a reset are
        // still returned.
        this.lastReset = findScan(this.scans, Arrays.asList(resetInt), false);
        this.lastPhotoTaken = findScan(this.scans, Arrays.asList(photoTakenInt), false);

        // redeemed must be built before redeemable, which subtracts these totals.
        this.redeemed = getRedeemed(this.scans);
        this.redeemable = getRedeemable(this.fields, this.orderFields, this.redeemed);
    }

    public enum TicketStatus {
        unknown,
        pending,
        abandoned,
        completed,
        transfered,
        cancelled,
        pending0fflinePayment,
        pendingFinalPayment,
        pendingTransfer,
        waitlisted,
        preRegistered;
    }

    public int getNextScanResult(int scansCount, Date date, Timeslot timeslot, Level level) {
        Utils.TicketScanResult result = Utils.TicketScanResult.valid;
        Date now = new Date();
        // A null date maps to 0, which isToday reports as false, but the date != null check below
        // keeps a dateless ticket from being treated as wrong date/time.
        long dateMilli = date != null ? date.getTime() : 0;
        boolean isEventToday = DateUtils.isToday(dateMilli);
        Date startDate = level.startDate;
        Date endDate = level.endDate;

        // first check whether the level is out of scans
        if (scansCount >= level.maxScans){
            if (scansCount > 0){
                result = Utils.TicketScanResult.alreadyScanned;
            } else {
                result = Utils.TicketScanResult.wrongGate;
            }
        }
        // a ticket dated for another day, or a timeslot that is turned off
        else if ((date != null && !isEventToday) || (timeslot != null && !timeslot.on)) {
            result = Utils.TicketScanResult.wrongDateTime;
        }
        else if (startDate != null && now.compareTo(startDate) < 0){
            result = Utils.TicketScanResult.wrongDateTime;
        }
        else if (endDate != null && now.compareTo(endDate) > 0){
            result = Utils.TicketScanResult.wrongDateTime;
        }

        // The level switch is applied last and only to an otherwise valid result, so date and
        // scan-limit errors keep their own result.
        if (result == Utils.TicketScanResult.valid && !level.on){
            // a level that is turned off blocks entrance
            result = Utils.TicketScanResult.wrongGate;
        }

        return result.getValue();
    }

    private Scan findScan(RealmList<Scan> scans, List results, Boolean excludeAfterReset) {
        // returns the last scan whose result is in results.
        Scan newest = null;
        for (Scan scan: scans) {
            // results holds boxed Integers, so contains matches only when scan.result boxes to an
            // equal Integer.
            if (results.contains(scan.result)) {
                // keep updating to get the newest one
                newest = scan;
            } else if (excludeAfterReset && scan.result == Utils.TicketScanResult.reset.getValue()) {
                // a reset discards the matches found before it
                newest = null;
            }
        }
        return newest;
    }

    private int getScansCount(RealmList<Scan> scans, Boolean todaysScans) {
        // count the valid scans since the last reset, only today's if todaysScans is set
        int count = 0;
        for (Scan scan: scans) {
            if (scan.result == Utils.TicketScanResult.valid.getValue()) {
                // With todaysScans set, earlier and dateless valid scans are skipped, but a reset on
                // any day still clears the count.
                if (!todaysScans || (scan.date != null && DateUtils.isToday(scan.date.getTime()))){
                    count++;
                }
            } else if (scan.result == Utils.TicketScanResult.reset.getValue()) {
                // a reset starts the count over
                count = 0;
            }
        }
        return count;
    }

    private RealmDictionary<Integer> getRedeemed(RealmList<Scan> scans) {
        /*
        Adds up, per field path, the quantities recorded in the redeem scans (results 7 and 8).
        Each scan's redeemed value is a flat JSON object of path:quantity pairs.
        */
        RealmDictionary<Integer> redeemedMap = new RealmDictionary();
        for (Scan scan: scans) {
            if (scan.result == Utils.TicketScanResult.redeemed.getValue() || scan.result == Utils.TicketScanResult.redeemedOrder.getValue()) {
                String redeemedString = scan.redeemed;
                if (redeemedString != null) {
                    // clean up the json string for processing
                    redeemedString = redeemedString.replace("\"", "").replace("{", "").replace("}","");
                    String[] redeemedArr = redeemedString.split(",");
                    for (String activity: redeemedArr) {
                        // each activity string looks like tickets.4.fieldsToChargeTypes.age:1; an
                        // empty object leaves one empty string, which holds nothing
                        if (activity.isEmpty()) continue;
                        String[] activityArr = activity.split(":");
                        String path = activityArr[0];
                        // An entry without a colon, or a non-integer quantity, throws here and
                        // stops the whole constructor.
                        Integer quantity = Integer.valueOf(activityArr[1]);

                        // realm dictionary keys cannot contain . indicating a nested element, so a dash is used instead.
                        String key = path.replace(".", "-");
                        if (redeemedMap.containsKey(key)) {
                            // Quantities from repeated redeem scans add up, ex: 1 then 2 for the
                            // same path store 3.
                            redeemedMap.put(key, redeemedMap.get(key) + quantity);
                        } else {
                            redeemedMap.put(key, quantity);
                        }
                    }
                }
            }
        }
        return redeemedMap;
    }

    /**
     * Fields with zero or negative quantity are skipped, together with any redemptions recorded
     * for them.
     */
    private int getRedeemable(RealmList<Field> fields, RealmList<Field> orderFields, RealmDictionary<Integer> redeemed) {
        // total quantity of the ticket and order fields, minus what has already been redeemed
        int redeemable = 0;
        for (Field field: fields) {
            if (field.quantity > 0) {
                redeemable += field.quantity;
                // Keys are formed the same way as in getRedeemed, so a field matches its redeemed
                // total only through this dash form.
                String key = field.path.replace(".", "-");
                if (redeemed.containsKey(key)) {
                    redeemable -= redeemed.get(key);
                }
            }
        }
        for (Field field: orderFields) {
            if (field.quantity > 0) {
                redeemable += field.quantity;
                String key = field.path.replace(".", "-");
                if (redeemed.containsKey(key)) {
                    redeemable -= redeemed.get(key);
                }
            }
        }
        // The result can go negative when more was redeemed than the fields allow; it is not
        // clamped.
        return redeemable;
    }
}
