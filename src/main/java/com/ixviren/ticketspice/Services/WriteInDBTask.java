/*
 * Parses a JSON array of tickets from a response body and upserts them into SQLite, then reports
 * success to a delegate. Each array element becomes one ticket row keyed by barcode. Each entry of
 * its scans array becomes one scans row keyed by barcode and date. A row that already exists is
 * updated, and a missing one is inserted. Any IO or JSON error stops the loop and yields false,
 * and rows already written stay in place because no transaction wraps the writes.
 */
package com.ixviren.ticketspice.Services;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.ixviren.ticketspice.Classes.AsyncResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteInDBTask extends AsyncTask<ResponseBody, Boolean, Boolean> {
    private SQLiteDatabase ticketSpiceDB;

    public AsyncResponse delegate = null;
    public WriteInDBTask(SQLiteDatabase ticketSpiceDB){
        this.ticketSpiceDB = ticketSpiceDB;
    }
    @Override
    protected Boolean doInBackground(ResponseBody... resps) {
        // Only the first body is read; string() loads the whole body into memory and closes it.
        ResponseBody resp = resps[0];
        try {
            JSONArray jsonArray = new JSONArray(resp.string());
            for(int i =0; i < jsonArray.length(); i++){
                JSONObject jsonObj =  jsonArray.getJSONObject(i);
                // Keys absent from the object are left out of cValues, so an update keeps the
                // stored values of those columns; only date falls back to "undefined".
                ContentValues cValues = new ContentValues();
                if(jsonObj.has("barcode")){
                    cValues.put("barcode",jsonObj.getString("barcode"));
                }
                if(jsonObj.has("orderNumber")){
                    cValues.put("orderNumber",jsonObj.getString("orderNumber"));
                }
                if(jsonObj.has("name")){
                    cValues.put("name",jsonObj.getString("name"));
                }
                if(jsonObj.has("date")){
                    cValues.put("date",jsonObj.getString("date"));
                }else{
                    cValues.put("date","undefined");
                }
                if(jsonObj.has("level")){
                    cValues.put("level",jsonObj.getString("level"));
                }
                if(jsonObj.has("label")){
                    cValues.put("label",jsonObj.getString("label"));
                }
                if(jsonObj.has("lastUpdated")){
                    cValues.put("lastUpdated",jsonObj.getString("lastUpdated"));
                }
                if(jsonObj.has("timeslot")){
                    cValues.put("timeslot",jsonObj.getString("timeslot"));
                }

                // fields and orderFields are stored as their JSON text, not split into columns.
                if(jsonObj.has("fields")){
                    cValues.put("fields", jsonObj.get("fields").toString());
                }
                if(jsonObj.has("orderFields")){
                    cValues.put("orderFields", jsonObj.get("orderFields").toString());
                }

                boolean isExist = false;
                // getString throws JSONException when barcode is missing, which ends the whole
                // task with false. This lookup runs before the scans are written but is read after
                // them, which is harmless because the scan writes never touch the ticket table.
                Cursor cursor = ticketSpiceDB.rawQuery("select * from ticket where barcode=?",new String[]{jsonObj.getString("barcode")});

                if(jsonObj.has("scans")){
                    // insert or update each scan of the ticket in the scans table
                    JSONArray scansDetails = jsonObj.getJSONArray("scans");
                    for(int cCount = 0; cCount < scansDetails.length(); cCount++){
                        JSONObject obj = scansDetails.getJSONObject(cCount);
                        ContentValues cScans = new ContentValues();
                        // device, date and result are required on every scan; a missing one throws
                        // and ends the task. redeemed becomes JSON text, or an empty string when
                        // it is absent.
                        cScans.put("barcode", jsonObj.getString("barcode"));
                        cScans.put("device", obj.getString("device"));
                        cScans.put("date", obj.getString("date"));
                        cScans.put("result", obj.getString("result"));
                        if(obj.has("redeemed")) {
                            cScans.put("redeemed", obj.getJSONObject("redeemed").toString());
                        }else{
                            cScans.put("redeemed","");
                        }
                       boolean isScanExist = false;
                        // Scans are matched on barcode plus date, so if two scans of one ticket
                        // share a date, the second updates the row the first inserted.
                        Cursor cScanCursor = ticketSpiceDB.rawQuery("select * from scans where barcode=? and date=?",
                                new String[]{jsonObj.getString("barcode"), obj.getString("date")});
                        if(cScanCursor.getCount() >0){
                            isScanExist = true;
                        }
                        cScanCursor.close();

                        if(isScanExist){
                            ticketSpiceDB.update("scans",cScans,"barcode=? and date=?",
                                    new String[]{jsonObj.getString("barcode"), obj.getString("date")});
                        }else{
                            ticketSpiceDB.insert("scans",null,cScans);
                        }
                    }

                }

                if(cursor.getCount()>0){
                    isExist=true;
                }
                cursor.close();
                if(isExist){
                    ticketSpiceDB.update("ticket",cValues,"barcode=?",new String[]{jsonObj.getString("barcode")});
                }else{
                    ticketSpiceDB.insert("ticket",null,cValues);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        // delegate must be assigned before the task finishes, since it is called without a null
        // check.
        delegate.processFinish(aBoolean);
    }
}
