/*
 * Counts the scans one device recorded for one level and hands the number to a delegate on the
 * main thread. doInBackground first looks for the level key among the Realm Level records. When
 * the key is found, it counts the matching Realm Scan rows. Otherwise it falls back to a SQLite
 * join of the ticket and scans tables on barcode. onPostExecute passes the count to delegate,
 * which must be set before the task completes.
 */
package com.ixviren.ticketspice.Services;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.ixviren.ticketspice.Classes.GetIntAsyncResponse;
import com.ixviren.ticketspice.Classes.Utils;
import com.ixviren.ticketspice.Realm.Level;
import com.ixviren.ticketspice.Realm.Scan;

import io.realm.Realm;
import io.realm.RealmResults;

public class GetScansCountByDevice extends AsyncTask<Void, Void, Integer> {
    private SQLiteDatabase ticketSpiceDB;
    private String level;
    private String deviceUUID;

    public GetIntAsyncResponse delegate = null;

    public GetScansCountByDevice(SQLiteDatabase ticketSpiceDB, String level, String deviceUUID){
        this.ticketSpiceDB = ticketSpiceDB;
        this.level = level;
        this.deviceUUID = deviceUUID;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        Integer count;
        // The Realm instance is opened on the background thread and closed on both return paths
        // before the count is returned.
        Realm rMain = Realm.getDefaultInstance();
        RealmResults<Level> cLevel = rMain.where(Level.class).findAll();
        if(cLevel.size() > 0){
            for(int i = 0; i < cLevel.size(); i++){
                // The Realm count filters by device, level and a valid result.
                if(cLevel.get(i).key.equals(level)){
                    RealmResults<Scan> cScan = rMain.where(Scan.class).equalTo("device", deviceUUID).equalTo("levelId", level).equalTo("result", Utils.TicketScanResult.valid.getValue()).findAll();
                    count = cScan.size();
                    rMain.close();
                    return count;
                }
            }
        }
        // Reached when no Level has the key, including when the Level table is empty; this SQL
        // count filters on level and device only, not on result.
        Cursor c = ticketSpiceDB.rawQuery("Select count(barcode) from ticket inner join scans using (barcode) where level =? and device =?",new String[]{level, deviceUUID});
        c.moveToFirst();
        count = c.getInt(0);
        c.close();
        rMain.close();
        return count;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        delegate.processFinish(integer);
    }
}
