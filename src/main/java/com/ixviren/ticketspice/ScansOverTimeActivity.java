/*
 * Draws a filled line chart of valid scans in ten-minute buckets, for one selected day or for all
 * stored scans. onCreate reads the date extra, loads the matching valid Scan records in ascending
 * date order, copies them into JSON objects in the scans array, and calls setChartData.
 * setChartData takes the first and last scan times and steps forward one hour at a time between
 * them. For each ten-minute bucket it runs a Realm count, and it builds hour labels that are
 * thinned when the span is long.
 */
package com.ixviren.ticketspice;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.ixviren.ticketspice.Classes.Utils;
import com.ixviren.ticketspice.Realm.Scan;

import io.realm.RealmResults;
import io.realm.Sort;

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

public class ScansOverTimeActivity extends BaseDBActivity {

    private LineChart totalScansChartLC;
    private String timeslot, sScanDate;
    /**
     * JSON copies of the loaded scans in date order; scans is built from this list for
     * setChartData.
     */
    private ArrayList<JSONObject> scansForToday;
    private JSONArray scans;
    /**
     * The selected day's midnight and 24 hours later; both stay null for All Dates.
     */
    private Date scanDate, nextDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scans_over_time);

        Bundle parcel = getIntent().getExtras();
        if(parcel != null){
            sScanDate = parcel.getString("date");
            // The day is parsed with MMM dd yyyy first, then yyyy-MM-dd, and nextDay is set 24
            // hours later.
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
                nextDay = new Date(scanDate.getTime() + TimeUnit.DAYS.toMillis(1));
            }
            timeslot = parcel.getString("timeslot");
        }
        // A missing date counts as "All Dates".
        if(sScanDate == null){
            sScanDate = "All Dates";
        }

        totalScansChartLC = findViewById(R.id.total_scans_chart);

        // This local list hides the field until it is assigned below.
        ArrayList<JSONObject> scansForToday = new ArrayList<>();
        RealmResults<Scan> scansRealmResults;

        // The ascending sort makes the first and last entries of scans the earliest and latest
        // scan times, which setChartData uses as the chart's range.
        if(sScanDate.equals("All Dates")){
            scansRealmResults = getMRealm().where(Scan.class)
                    .equalTo("result", Utils.TicketScanResult.valid.getValue())
                    .sort("date", Sort.ASCENDING)
                    .findAll();
        } else {
            scansRealmResults = getMRealm().where(Scan.class)
                    .equalTo("result", Utils.TicketScanResult.valid.getValue())
                    .between("date", scanDate, nextDay)
                    .sort("date", Sort.ASCENDING)
                    .findAll();
        }

        if(scansRealmResults.size() > 0) {
            for (int i=0; i<scansRealmResults.size(); i++){
                Scan scan = scansRealmResults.get(i);
                if(scan != null){

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("barcode", scan.realmGet$barcode());
                        jsonObject.put("device", scan.realmGet$device());
                        // The date is stored as an object; the string that getString returns later
                        // is parsed back by setChartData against three patterns.
                        jsonObject.put("date", scan.realmGet$date());
                        jsonObject.put("result", scan.realmGet$result());
                        scansForToday.add(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        this.scansForToday = scansForToday;
        scans = new JSONArray(this.scansForToday);

        setChartData();

    }

    private void setChartData() {

        // With no scans the chart is left without data.
        if(scans != null){
            if(scans.length() == 0){
                return;
            }
        }

        // One count per ten-minute bucket, empty ones included, so entry indexes match the axis
        // labels.
        List<Integer> scanList = new ArrayList<>();
        String startDateString = null;
        String endDateString = null;
        try {
            startDateString = scans.getJSONObject(0).getString("date");
            endDateString = scans.getJSONObject(scans.length() - 1).getString("date");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Patterns tried in order; each ParseException falls through to the next, and if all three
        // fail the date stays null.
        SimpleDateFormat sdfRealmDateInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        SimpleDateFormat sdfRealmDateInput2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat sdfRealmDateInput3 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        // "H" gives an hour from 0 to 23. Hour 13 becomes "1pm", 12 becomes "12pm", and 0 becomes
        // "12am".
        SimpleDateFormat sdfRealmDateOutput = new SimpleDateFormat("H", Locale.US);

        Date d = null;

        try {
            d = sdfRealmDateInput.parse(endDateString);
        } catch (ParseException e1) {
            try {
                d = sdfRealmDateInput2.parse(endDateString);
            } catch (ParseException e2) {
                try {
                    d = sdfRealmDateInput3.parse(endDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                    d = null;
                }
            }
        }

        Date end_date = d;

        Date start_date = null;

        try {
            d = sdfRealmDateInput.parse(startDateString);
        } catch (ParseException e2) {
            try {
                d = sdfRealmDateInput2.parse(startDateString);
            } catch (ParseException e1) {
                try {
                    d = sdfRealmDateInput3.parse(startDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                    d = null;
                }
            }
        }

        start_date = d;

        List<String> xAxisLabels = new ArrayList<>();

        // Hours start at the first scan's exact time, not at a whole hour, and the loop stops once
        // start_date is no longer before the last scan. For a first scan at 9:40 and a last at
        // 11:05, hours start at 9:40 and 10:40, giving 12 buckets to 11:40, labelled "9am" and
        // "10am" at indexes 0 and 6.
        while (start_date.before(end_date)) {
            String time_label = sdfRealmDateOutput.format(start_date);

            if(Integer.parseInt(time_label) > 12){
                xAxisLabels.add(Integer.parseInt(time_label) - 12 + "pm");
            } else if(Integer.parseInt(time_label) == 12){
                xAxisLabels.add(Integer.parseInt(time_label) + "pm");
            } else if(Integer.parseInt(time_label) == 0){
                xAxisLabels.add("12am");
            } else {
                xAxisLabels.add(time_label + "am");
            }

            // this_hour advances by ten minutes per bucket, while start_date advances a full hour
            // after the six buckets.
            Date this_hour = start_date;

            // Six ten-minute buckets per hour; only the first one carries the hour label
            for (int i = 0; i < 6; i++) {
                Date ten_min = new Date(this_hour.getTime() + 10 * 60 * 1000);

                if(i != 0){
                    xAxisLabels.add("");
                }

                // Counts the successful scans in those ten minutes, as the chart's scans above.
                RealmResults<Scan> realmResults = getMRealm().where(Scan.class)
                        .equalTo("result", Utils.TicketScanResult.valid.getValue())
                        .between("date", this_hour, ten_min)
                        .findAll();

                scanList.add(realmResults.size());

                this_hour = ten_min;
            }

            start_date = new Date(start_date.getTime() + 60 * 60 * 1000);
        }

        List<Entry> entries = new ArrayList<>();

        for (int i=0; i<scanList.size(); i++){
            entries.add(new Entry(i, scanList.get(i)));
        }

        // Each hour adds six labels, so this is the number of hours covered; the example above
        // gives 12 / 6 = 2.
        int hourDifference = xAxisLabels.size() / 6;

        // No labels occur when the first and last scans share the same time, for example with a
        // single scan; the chart is then left without data.
        if(xAxisLabels.size() == 0){
            return;
        }

        // For 7 to 12 hours, i takes 0, 2, 4 and so on, blanking the labels at indexes 0, 12, 24
        // and keeping every other hour.
        if(hourDifference > 6 && hourDifference <= 12){
            for (int i=0; i<hourDifference; i=i+2){
                xAxisLabels.set(i * 6, "");
            }
        } else if(hourDifference > 12 && hourDifference <= 18){
            for (float i=0; i<hourDifference; i += 1.5){
                xAxisLabels.set((int) i * 6, "");
            }
        } else if(hourDifference > 18) {
            // More than 18 hours uses a step of 1.25, which blanks hours 0, 1, 2, 3, 5 and so on.
            // Six hours or fewer keep every label.
            for (float i=0; i<hourDifference; i += 1.25){
                xAxisLabels.set((int) i * 6, "");
            }
        }

        // Asks for one axis label per ten-minute bucket, each bucket's entry labelled by its index.
        totalScansChartLC.getXAxis().setLabelCount(xAxisLabels.size());
        totalScansChartLC.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisLabels));

        // A transparent line with an opaque green fill shows the data only as a filled area.
        LineDataSet dataSet = new LineDataSet(entries, "");

        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setFillAlpha(255);
        dataSet.setDrawFilled(true);
        dataSet.setColor(ContextCompat.getColor(this, R.color.colorTransparent));
        dataSet.setFillColor(ContextCompat.getColor(this, R.color.chartGreen));

        LineData data = new LineData(dataSet);
        // Horizontal dragging stays on while every form of zoom is off.
        totalScansChartLC.setDragEnabled(true);
        totalScansChartLC.setScaleEnabled(false);
        totalScansChartLC.setPinchZoom(false);
        totalScansChartLC.setDrawGridBackground(false);
        totalScansChartLC.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        totalScansChartLC.getXAxis().setDrawGridLines(false);
        totalScansChartLC.getAxisRight().setDrawLabels(false);
        totalScansChartLC.getAxisLeft().setDrawLabels(false);
        // Both y axes start at 0, so empty buckets sit on the baseline.
        totalScansChartLC.getAxisLeft().setAxisMinimum(0f);
        totalScansChartLC.getAxisRight().setAxisMinimum(0f);
        totalScansChartLC.getAxisLeft().setDrawAxisLine(false);
        totalScansChartLC.getAxisRight().setDrawAxisLine(false);
        totalScansChartLC.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        totalScansChartLC.getXAxis().setAxisMinimum(0f);

        totalScansChartLC.getXAxis().setGridColor(ContextCompat.getColor(this, R.color.colorLightGrey));

        data.setHighlightEnabled(false);

        totalScansChartLC.setClipValuesToContent(true);

        totalScansChartLC.setData(data);
        totalScansChartLC.setDescription(null);
        totalScansChartLC.setPinchZoom(false);
        totalScansChartLC.setDoubleTapToZoomEnabled(false);
        totalScansChartLC.setFocusable(false);
        totalScansChartLC.setClickable(false);
        totalScansChartLC.getLegend().setEnabled(false);

    }
}
