/*
 * Feeds an ExpandableListView with grouped rows for a scanned ticket. Group titles come from the
 * header list, and each title keys a list of five-part child records in the map. Group 0 draws
 * history rows with a status icon, a name and a time. Every other group draws name/value rows that
 * may show a count such as 1/3, an add icon, or a tappable waiver link. Both child layouts are
 * inflated only when no convertView is passed, so the info branch sets the visibility and click
 * state it relies on each time a view is reused.
 */
package com.ixviren.ticketspice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixviren.ticketspice.Classes.Quintet;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate layouts, read the display density, and start the waiver intent or show the
     * alert dialog.
     */
    private Context mContext;

    /**
     * Opened when a waiver row is tapped; an empty string shows an error dialog instead, and a
     * null value would make the click throw.
     */
    private String mWaiverUrl;

    private List<String> _listDataHeader; // header titles

    // child data keyed by header title
    private HashMap<String, List<Quintet<String, String, String, Integer, Integer>>> _listDataChild;

    /**
     * Every title in listDataHeader needs a list in listChildData, because getChild and
     * getChildrenCount call methods on the looked-up list without a null check.
     */
    public ExpandableListAdapter(Context context, String waiverUrl, List<String> listDataHeader,
                                 HashMap<String, List<Quintet<String, String, String, Integer, Integer>>> listChildData) {
        mContext = context;
        mWaiverUrl = waiverUrl;
        _listDataHeader = listDataHeader;
        _listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }


    /**
     * Using the group index as the view type keeps history rows and info rows from being recycled
     * into each other's layout. It stays inside the three declared types only for groups 0 to 2.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Return different type for different layout
        return groupPosition;
    }

    @Override
    public int getChildTypeCount() {
        // There are three different child types
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Tuple fields as used below: first is the name, second is the value or time, third is the
        // tag, fourth is a status code (group 0) or a total, and fifth is a count.
        final Quintet<String, String, String, Integer, Integer> childText = (Quintet<String, String, String, Integer, Integer>) getChild(groupPosition, childPosition);
        if(groupPosition == 0) {
            // history child view
            if(convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.scanned_ticket_device_history_item, null);
            }

            ImageView childIcon = (ImageView) convertView.findViewById(R.id.device_history_item_icon);
            // Status codes 1 to 4 each pick an icon; any other value leaves whatever image the
            // inflated or reused view already shows.
            int status = childText.getFourth();
            switch (status) {
                case 1:
                    childIcon.setImageResource(R.mipmap.valid_ticket_history);
                    break;
                case 2:
                    childIcon.setImageResource(R.mipmap.wrong_gate_history);
                    break;
                case 3:
                    childIcon.setImageResource(R.mipmap.wrong_date_history);
                    break;
                case 4:
                    childIcon.setImageResource(R.mipmap.already_scanned_history);
                    break;
            }

            TextView name = (TextView) convertView.findViewById(R.id.device_history_item_name);
            name.setText(childText.getFirst());

            TextView time = (TextView) convertView.findViewById(R.id.device_history_item_date);
            time.setText(childText.getSecond());
        } else {
            // ticket or order info child view
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.scanned_ticket_info_item, null);
            }
            TextView date = (TextView) convertView.findViewById(R.id.order_count_date);
            TextView value = (TextView) convertView.findViewById(R.id.order_info_value);
            ImageView add = (ImageView) convertView.findViewById(R.id.order_item_add);

            // With count 1 and total 3, the add icon shows and the value hides; at 3/3 the value
            // shows instead. Later steps may change the value visibility again.
            if(childText.getFifth() < childText.getFourth()){
                add.setVisibility(View.VISIBLE);
                value.setVisibility(View.GONE);
            } else {
                add.setVisibility(View.GONE);
                value.setVisibility(View.VISIBLE);
            }

            String name = childText.getFirst();
            String countString = childText.getFifth() + "/" + childText.getFourth();
            // When both numbers are zero, the count view hides. Otherwise the date view shows the
            // fifth/fourth string, for example 1/3, and is tagged with the third element.
            if((Object) childText.getFourth() == "null" || (Object) childText.getFifth() == "null" || (childText.getFourth() == 0 && childText.getFifth() == 0)) {
                date.setVisibility(View.GONE);
                value.setVisibility(View.VISIBLE);
            } else {
                date.setVisibility(View.VISIBLE);
                value.setVisibility(View.GONE);
                date.setTag(childText.getThird());
                date.setText(countString);
            }

            // When a value is present it takes over the row. Apart from a completed waiver, the
            // count view is hidden again, so the value text overrides the visibility chosen above.
            if(childText.getSecond() != "null") {
                if(name.equals("Waiver") && childText.getSecond().equals("Completed")) {
                    value.setTextColor(Color.BLUE);
                    SpannableString spannableString = new SpannableString((childText.getSecond()));
                    // The underline covers indices 0 to 9, the nine characters of "Completed",
                    // which the enclosing test guarantees.
                    spannableString.setSpan(new UnderlineSpan(), 0, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    value.setText(spannableString);
                } else {
                    date.setVisibility(View.GONE);
                    value.setVisibility(View.VISIBLE);
                    value.setText(childText.getSecond());
                }

                // dp to px
                final float scale = mContext.getResources().getDisplayMetrics().density;
                // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.0, 10dp
                // gives 20 px and 50dp gives 100 px.
                int dpAsPixels10 = (int) (10*scale + 0.5f);
                int dpAsPixels50 = (int) (50*scale + 0.5f);

                // The wide left inset indents value rows. Rows that skip this branch keep whatever
                // padding their view already had.
                convertView.setPadding(dpAsPixels50, dpAsPixels10, dpAsPixels10, dpAsPixels10);
            }

            TextView nameTextView = (TextView) convertView.findViewById(R.id.order_info_name);
            nameTextView.setText(name);

            // Any waiver status except "Not Completed" makes the row open the waiver; a null
            // second element throws here. Other rows clear the listener a recycled view may hold.
            if(name.equals("Waiver") && !childText.getSecond().equals("Not Completed")) {
                convertView.setOnClickListener(v -> {

                    // The URL is read when the row is tapped, not when it is bound, so the field's
                    // current value at that moment decides between the browser intent and the
                    // alert.
                    if (!mWaiverUrl.equals("")) {
                        Intent openWaiver = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(mWaiverUrl));
                        mContext.startActivity(openWaiver);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        alertDialog.setTitle("Something went wrong!");
                        alertDialog.setMessage("Can not get your waiver url, please try again later.");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }

                });
            } else {
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This size drives how many getChildView calls the list makes for the group.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            // Header rows follow the same inflate-only-when-needed reuse as the child rows.
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.scanned_ticket_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.scanned_ticket_list_group_title);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions and are not tied to the underlying data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // dont open history child view;
        if(groupPosition == 0) return false;
        return true;
    }

}
