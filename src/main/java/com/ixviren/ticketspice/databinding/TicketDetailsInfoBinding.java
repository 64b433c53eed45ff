/*
 * Wraps the ticket_details_info layout, whose root is a RelativeLayout, and exposes its three
 * ExpandableListView and RelativeLayout pairs as final fields. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated view to bind, and both paths
 * end in bind. bind looks up every required child by id and only then calls the private
 * constructor. If any child is absent, no binding is built and a NullPointerException naming the
 * first missing id is thrown. The fields are set once and never changed, so one binding stays tied
 * to one view tree.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * This class is auto-generated and holds a reference to the layout's views.
 */
public final class TicketDetailsInfoBinding implements ViewBinding {
    /**
     * The root as given to bind, cast to RelativeLayout; getRoot returns it so a caller can place
     * the whole layout in a parent or set it as content.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExpandableListView detailsHistoryExpandableList;

    @NonNull
    public final RelativeLayout detailsHistoryView;

    @NonNull
    public final ExpandableListView detailsInfoExpandableList;

    @NonNull
    public final RelativeLayout detailsInfoView;

    @NonNull
    public final ExpandableListView detailsOrderExpandableList;

    @NonNull
    public final RelativeLayout detailsOrderView;

    private TicketDetailsInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ExpandableListView detailsHistoryExpandableList,
            @NonNull RelativeLayout detailsHistoryView,
            @NonNull ExpandableListView detailsInfoExpandableList,
            @NonNull RelativeLayout detailsInfoView,
            @NonNull ExpandableListView detailsOrderExpandableList,
            @NonNull RelativeLayout detailsOrderView) {
        this.rootView = rootView;
        this.detailsHistoryExpandableList = detailsHistoryExpandableList;
        this.detailsHistoryView = detailsHistoryView;
        this.detailsInfoExpandableList = detailsInfoExpandableList;
        this.detailsInfoView = detailsInfoView;
        this.detailsOrderExpandableList = detailsOrderExpandableList;
        this.detailsOrderView = detailsOrderView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attach makes inflate return the layout's own root rather than the
        // parent, which bind needs, while the parent still supplies layout parameters. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.ticket_details_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketDetailsInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.details_history_expandable_list;
            ExpandableListView detailsHistoryExpandableList = rootView.findViewById(id);
            if (detailsHistoryExpandableList == null) {
                break missingId;
            }

            id = R.id.details_history_view;
            RelativeLayout detailsHistoryView = rootView.findViewById(id);
            if (detailsHistoryView == null) {
                break missingId;
            }

            id = R.id.details_info_expandable_list;
            ExpandableListView detailsInfoExpandableList = rootView.findViewById(id);
            if (detailsInfoExpandableList == null) {
                break missingId;
            }

            id = R.id.details_info_view;
            RelativeLayout detailsInfoView = rootView.findViewById(id);
            if (detailsInfoView == null) {
                break missingId;
            }

            id = R.id.details_order_expandable_list;
            ExpandableListView detailsOrderExpandableList = rootView.findViewById(id);
            if (detailsOrderExpandableList == null) {
                break missingId;
            }

            id = R.id.details_order_view;
            RelativeLayout detailsOrderView = rootView.findViewById(id);
            if (detailsOrderView == null) {
                break missingId;
            }

            return new TicketDetailsInfoBinding((RelativeLayout) rootView,
                    detailsHistoryExpandableList, detailsHistoryView, detailsInfoExpandableList,
                    detailsInfoView, detailsOrderExpandableList, detailsOrderView);
        }
        // id always holds the value that failed, so the message names the resource, for example
        // "com.ixviren.ticketspice:id/details_info_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
