/*
 * Builds a check-in report from the local Realm database for one day or for all dates, with an
 * optional time slot. onCreate reads the date and time slot from the intent extras. It counts
 * tickets per level and valid scans per level into JSON objects keyed by level key, then sums the
 * scan counts. createLevelButtons must run after those maps are filled: it adds one row per level,
 * collects the devices for the scanners dialog, and copies the scan total into totalScansCount
 * before setChartData draws the overall pie. The date and time slot strings are passed unchanged
 * to every screen this one opens.
 */
package com.ixviren.ticketspice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixviren.ticketspice.Classes.DeviceListAdapter;
import com.ixviren.ticketspice.Classes.RowItem;
import com.ixviren.ticketspice.Classes.Utils;
import com.ixviren.ticketspice.Realm.Device;
import com.ixviren.ticketspice.Realm.Level;
import com.ixviren.ticketspice.Realm.Scan;
import com.ixviren.ticketspice.Realm.Ticket;

import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseDBActivity {

    private LinearLayout mReportLevelsLL;
    private TextView mTotalScansTV;
    private PieChart checkedInPC;
    /**
     * Tickets in the selected time slot across all levels; the denominator of the overall
     * percentage.
     */
    private Integer totalTicketsCount;
    /**
     * Copied from totalScansForToday in createLevelButtons; setChartData unboxes it, so it must be
     * set before that call.
     */
    private Integer totalScansCount;
    private int totalScansForToday;
    private String timeslot, sScanDate;
    /**
     * Each object maps a level key to a count; after onCreate, scansCountByLevel refers to the
     * same object as scansCount.
     */
    private JSONObject ticketsCountByLevel, scansCountByLevel, scansCount;
    /**
     * One object per stored device holding deviceUUID and deviceName, filled by createLevelButtons
     * and read when the scanners dialog opens.
     */
    private ArrayList<JSONObject> scanners;
    /**
     * Start of the selected day and 24 hours later, the bounds for date-filtered scan queries;
     * both stay null for All Dates.
     */
    private Date scanDate, nextDay;

    /**
     * Static, so this list is shared by all instances and replaced each time the scanners dialog
     * opens.
     */
    private static List<RowItem> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        checkedInPC = findViewById(R.id.checked_in_chart);
        mTotalScansTV = findViewById(R.id.total_scans_count);
        mReportLevelsLL = findViewById(R.id.report_levels);

        scanners = new ArrayList<>();
        ticketsCountByLevel = new JSONObject();
        scansCountByLevel = new JSONObject();

        Bundle parcel = getIntent().getExtras();
        if(parcel != null){
            sScanDate = parcel.getString("date");
            // Any value other than All Dates is read as a day, first with the US-locale pattern
            // MMM dd yyyy, then with yyyy-MM-dd if that throws.
            if(sScanDate != null && !sScanDate.equals("All Dates")){
                final SimpleDateFormat sdfRealmDate = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                final SimpleDateFormat sdfRealmDate2 = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    scanDate = sdfRealmDate.parse(sScanDate);
                } catch (ParseException e1) {
                    try {
                        scanDate = sdfRealmDate2.parse(sScanDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    e1.printStackTrace();
                }

                // nextDay is scanDate plus 86,400,000 ms, so date-filtered queries cover one
                // calendar day from midnight.
                nextDay = new Date(scanDate.getTime() + TimeUnit.DAYS.toMillis(1));
            }
            timeslot = parcel.getString("timeslot");
        }
        // A missing date counts as "All Dates".
        if(sScanDate == null){
            sScanDate = "All Dates";
        }

        // An empty time slot, like All Time Slots, means the ticket queries below apply no
        // timeslotValue filter.
        if(timeslot == null){
            timeslot = "";
        }

        scansCount = new JSONObject();

        // First pass: the number of tickets per level, stored under the level key. With a time
        // slot, only tickets whose timeslotValue equals it are counted.
        RealmResults<Level> levelsRealmResults = getMRealm().where(Level.class).findAll();
        if(levelsRealmResults.size() > 0){
            for (int i=0; i<levelsRealmResults.size(); i++){
                Level level = levelsRealmResults.get(i);
                if(level != null){
                    RealmResults<Ticket> realmResults = timeslot == null || (timeslot.equals("All Time Slots") || timeslot.equals("")) ? getMRealm().where(Ticket.class)
                            .equalTo("level.key", level.realmGet$key())
                            .findAll() : getMRealm().where(Ticket.class)
                            .equalTo("level.key", level.realmGet$key())
                            .equalTo("timeslotValue", timeslot)
                            .findAll();

                    try {
                        ticketsCountByLevel.put(level.realmGet$key(), realmResults.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Total tickets under the same time slot filter, counted without regard to level, so
        // tickets whose level matches no Level record are still included here.
        RealmResults<Ticket> ticketsRealmResults = ((timeslot.equals("All Time Slots") || timeslot.equals("")) || timeslot == null ? getMRealm().where(Ticket.class)
                .findAll() : getMRealm().where(Ticket.class).equalTo("timeslotValue", timeslot)
                .findAll());

        totalTicketsCount = ticketsRealmResults.size();

        // Second pass: for each ticket of a level, count Scan records with its barcode and a valid
        // result, within the selected day unless All Dates. A ticket scanned twice adds 2, so a
        // level's count can exceed its ticket count. Levels with no matching tickets get no entry
        // in scansCount.
        RealmResults<Level> levelRealmResults = getMRealm().where(Level.class).findAll();
        if(levelRealmResults.size() > 0){
            for (int i=0; i<levelRealmResults.size(); i++){
                Level level = levelRealmResults.get(i);
                if(level != null){
                    RealmResults<Ticket> realmResults = (timeslot == null || (timeslot.equals("All Time Slots") || timeslot.equals(""))) ? getMRealm().where(Ticket.class)
                            .equalTo("level.key", level.realmGet$key())
                            .findAll() : getMRealm().where(Ticket.class)
                            .equalTo("level.key", level.realmGet$key())
                            .equalTo("timeslotValue", timeslot)
                            .findAll();

                    if(realmResults.size() > 0) {
                        int scanCount = 0;
                        for (int j = 0; j < realmResults.size(); j++) {
                            Ticket ticket = realmResults.get(j);
                            if (ticket != null) {
                                if(sScanDate.equals("All Dates")){
                                    scanCount = scanCount + getMRealm().where(Scan.class)
                                            .equalTo("barcode", ticket.barcode)
                                            .equalTo("result", Utils.TicketScanResult.valid.getValue())
                                            .findAll().size();
                                } else {
                                    scanCount = scanCount + getMRealm().where(Scan.class)
                                            .equalTo("barcode", ticket.barcode)
                                            .equalTo("result", Utils.TicketScanResult.valid.getValue())
                                            .between("date", scanDate, nextDay)
                                            .findAll().size();
                                }
                            }
                        }

                        try {
                            scansCount.put(level.realmGet$key(), scanCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        Log.e("aaa", "xxx = " + scansCount);

        // names() is null when scansCount has no entries, which leaves the total at 0.
        JSONArray keys = scansCount.names();
        int totalScans = 0;

        if (keys != null) {
            for (int i = 0; i < keys.length (); ++i) {
                String key = null;
                try {
                    key = keys.getString(i);
                    totalScans = totalScans + scansCount.getInt(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both maps and the total are set before createLevelButtons, which reads all three.
        totalScansForToday = totalScans;
        scansCountByLevel = scansCount;
        createLevelButtons();

    }

    /**
     * Opens the scans-over-time chart for the same date and time slot; with
     * FLAG_ACTIVITY_CLEAR_TOP, if that screen is already in the task, the activities above it are
     * closed.
     */
    public void openScansOverTime(View v){
        Intent intent = new Intent(this, ScansOverTimeActivity.class);
        Bundle b = new Bundle();
        b.putString("date", sScanDate);
        b.putString("timeslot", timeslot);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Lists the devices gathered by createLevelButtons; choosing one opens UserReportActivity with
     * that device's id and name plus the current date and time slot. A scanner object without
     * deviceUUID or deviceName makes getString throw JSONException out of this method.
     */
    public void openScannersAlertDialog(View v) throws JSONException {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Scanners");

        // Rebuilt from scanners each time, so reopening the dialog does not add rows twice.
        devices = new ArrayList<RowItem>();

        for(JSONObject scanner: scanners){
            RowItem item = new RowItem(scanner.getString("deviceUUID"), scanner.getString("deviceName"));
            devices.add(item);
        }

        final DeviceListAdapter dla = new DeviceListAdapter(
                ReportActivity.this, R.layout.simple_list_item, devices);

        alert.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());

        // item is the tapped position, so getItem returns the RowItem built from the matching
        // scanner.
        alert.setAdapter(dla, (dialog, item) -> {

            RowItem row_item = dla.getItem(item);

            String deviceId = row_item.getId();
            String deviceName = row_item.getTitle();

            Bundle b = new Bundle();
            Intent intent= new Intent(ReportActivity.this, UserReportActivity.class);
            b.putString("device", deviceId);
            b.putString("device_name", deviceName);
            b.putString("date", sScanDate);
            b.putString("timeslot", timeslot);
            intent.putExtras(b);
            startActivity(intent);

        });
        alert.show();
    }

    /**
     * Draws the overall pie as two slices: checked-in percent and the rest. Integer division
     * truncates, so 7 scans of 9 tickets gives 700 / 9 = 77. No tickets gives 0 rather than a
     * division by zero.
     */
    private void setChartData() {

        ArrayList<PieEntry> entries = new ArrayList<>();
        int percentage;

        if(totalTicketsCount != 0){
            percentage = (totalScansCount * 100) / totalTicketsCount;
        } else {
            percentage = 0;
        }

        // The second PieEntry argument is only the entry's data object, 0 or 1; slice colours
        // follow entry order.
        entries.add(new PieEntry(percentage, 0));
        entries.add(new PieEntry(100 - percentage, 1));

        PieDataSet dataSet = new PieDataSet(entries, "Checked In");

        int[] colours = {ContextCompat.getColor(this, R.color.colorBlue), ContextCompat.getColor(this, R.color.colorLightGrey)};

        dataSet.setColors(colours);
        dataSet.setSliceSpace(1);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        checkedInPC.setDescription(null);
        checkedInPC.getLegend().setEnabled(false);
        // A 92% hole leaves a thin ring with room for the large centre text.
        checkedInPC.setHoleRadius(92f);
        checkedInPC.setRotationEnabled(false);
        checkedInPC.setTouchEnabled(false);
        checkedInPC.setData(data);

        // The newline places the upper-cased checked-in label on the line under the percentage.
        setCenterText(percentage + "% \n", getResources().getString(R.string.checked_in));
        checkedInPC.invalidate();

    }

    /**
     * Adds one clickable row per level to report_levels: a small pie, the level label, an "x of y
     * Tickets Scanned" line and an arrow, followed by a divider. It then gathers the devices and
     * fills the overall total and chart.
     */
    private void createLevelButtons() {

        totalScansCount = totalScansForToday;

        RealmResults<Level> levels = getMRealm().where(Level.class).findAll();
        if(levels.size() > 0){
            for (int i=0; i<levels.size(); i++){
                final Level level = levels.get(i);
                if(level != null){

                    int totalTicketsByLevel = 0;
                    int scansByLevel = 0;

                    // A level with no tickets has no scansCount entry, so the second getInt throws
                    // and scansByLevel stays 0, while totalTicketsByLevel keeps the value read
                    // first.
                    try {
                        totalTicketsByLevel = ticketsCountByLevel.getInt(level.realmGet$key());
                        scansByLevel = scansCountByLevel.getInt(level.realmGet$key());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Final copies captured by the click listener below; this local
                    // totalTicketsCount hides the field of the same name inside the loop.
                    final int totalTicketsCount = totalTicketsByLevel;
                    final int scannedTicketsCount = scansByLevel;

                    int percentage;

                    // Integer division truncates: 3 scans of 8 tickets gives 300 / 8 = 37.
                    if(scannedTicketsCount != 0){
                        percentage = (scannedTicketsCount * 100) / totalTicketsByLevel;
                    } else {
                        percentage = 0;
                    }

                    // Dip sizes converted to pixels for the screen density, truncated by the cast.
                    int tenDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    int thirtyDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                    int chartDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

                    LinearLayout levelLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    levelLayout.setLayoutParams(lp);
                    levelLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
                    levelLayout.setPadding(tenDp, tenDp, tenDp, tenDp);

                    LinearLayout chartLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams chartlp = new LinearLayout.LayoutParams(chartDp, chartDp);
                    chartLayout.setLayoutParams(chartlp);
                    chartLayout.setGravity(4);

                    PieChart pieChart = new PieChart(this);

                    ArrayList<PieEntry> entries = new ArrayList<>();
                    entries.add(new PieEntry(percentage, 0));
                    entries.add(new PieEntry(100 - percentage, 1));

                    PieDataSet dataSet = new PieDataSet(entries, "Checked In");
                    int[] colours = {ContextCompat.getColor(this, R.color.colorBlue), ContextCompat.getColor(this, R.color.colorLightGrey)};

                    dataSet.setColors(colours);
                    dataSet.setDrawValues(false);

                    PieData data = new PieData(dataSet);
                    pieChart.setDescription(null);
                    pieChart.getLegend().setEnabled(false);
                    pieChart.setHoleRadius(85f);
                    pieChart.setRotationEnabled(false);
                    pieChart.setTouchEnabled(false);
                    pieChart.setCenterText(percentage + "%");
                    pieChart.setData(data);
                    pieChart.invalidate();

                    chartLayout.addView(pieChart);
                    levelLayout.addView(chartLayout);

                    LinearLayout descriptionLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // This margin is in raw pixels, not dp.
                    llp.setMarginStart(15);
                    // Together with the arrow's 0.1 weight, this splits the row width left after
                    // the fixed 60dp chart box about 9 to 1 between text and arrow.
                    llp.weight = 0.9f;
                    descriptionLayout.setLayoutParams(llp);
                    descriptionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
                    descriptionLayout.setOrientation(LinearLayout.VERTICAL);

                    TextView levelNameTV = new TextView(this);
                    LinearLayout.LayoutParams levelNamelp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    levelNameTV.setLayoutParams(levelNamelp);
                    levelNameTV.setText(level.realmGet$label());
                    levelNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
                    levelNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    TextView levelScansTV = new TextView(this);
                    LinearLayout.LayoutParams levelScanslp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    levelScansTV.setLayoutParams(levelScanslp);
                    levelScansTV.setText(scannedTicketsCount + " of " + totalTicketsByLevel +" Tickets Scanned");
                    levelScansTV.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    levelScansTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    descriptionLayout.addView(levelNameTV);
                    descriptionLayout.addView(levelScansTV);

                    ImageView arrowIV = new ImageView(this);
                    LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(0, thirtyDp);
                    ivlp.gravity = Gravity.CENTER_VERTICAL;
                    ivlp.weight = 0.1f;
                    arrowIV.setLayoutParams(ivlp);
                    arrowIV.setImageResource(R.mipmap.arrow);

                    levelLayout.addView(descriptionLayout);
                    levelLayout.addView(arrowIV);
                    mReportLevelsLL.addView(levelLayout);

                    // Tapping a row opens TicketDetailActivity for this level, passing the date,
                    // time slot and the two counts shown in the row.
                    levelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            Intent intent= new Intent(ReportActivity.this, TicketDetailActivity.class);
                            b.putString("level", level.realmGet$key());
                            b.putString("date", sScanDate);
                            b.putString("timeslot", timeslot);
                            b.putInt("total_tickets", totalTicketsCount);
                            b.putInt("scans_by_level", scannedTicketsCount);
                            intent.putExtras(b);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });

                    // A 1dp light-grey divider after each row, inset 10dp at the start and 30dp at
                    // the end.
                    LinearLayout dividerLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams dividerlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
                    dividerlp.setMarginStart(tenDp);
                    dividerlp.setMarginEnd(thirtyDp);
                    dividerLayout.setLayoutParams(dividerlp);
                    dividerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightGrey));

                    mReportLevelsLL.addView(dividerLayout);
                }
            }
        }

        // Collects every stored device for the scanners dialog. Because onCreate calls this method
        // once, each device is added once.
        RealmResults<Device> devices = getMRealm().where(Device.class).findAll();
        for (int i=0; i<devices.size(); i++) {

            final Device device = devices.get(i);
            if(device != null){
                JSONObject scanner = new JSONObject();
                try {
                    scanner.put("deviceUUID", device.realmGet$deviceUUID());
                    scanner.put("deviceName", device.realmGet$deviceName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                scanners.add(scanner);
            }
        }

        // Here totalTicketsCount is the field set in onCreate, since the per-level local is out of
        // scope.
        mTotalScansTV.setText(totalScansCount + " of " + totalTicketsCount +" Tickets Scanned");
        setChartData();

    }

    /**
     * Splits the text at centerText.length(). The first part, the percent and its newline, is blue
     * at 6.5 times size; the rest is light grey at 1.5 times size. For "42% \n" plus the label,
     * the split falls at index 5.
     */
    public void setCenterText(String centerText, String centerSubText) {
        CharSequence centerString = centerText + centerSubText.toUpperCase();
        SpannableStringBuilder s = new SpannableStringBuilder(centerString);

        ForegroundColorSpan percentColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlue));
        ForegroundColorSpan grayColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorLightGrey));

        s.setSpan(percentColor, 0, centerText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(grayColor, centerText.length(), centerText.length() + centerSubText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        s.setSpan(new RelativeSizeSpan(6.5f), 0, centerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RelativeSizeSpan(1.5f), centerText.length(), centerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        checkedInPC.setCenterText(s);
    }
}
