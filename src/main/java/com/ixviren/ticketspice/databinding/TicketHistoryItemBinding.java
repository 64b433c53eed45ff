/*
 * Holds the three views of one ticket_history_item row under a RelativeLayout root: a date
 * TextView, an icon ImageView and a title TextView. A caller gets a binding from inflate,
 * optionally attached to a parent, or from bind on a view that already exists. bind is the single
 * place that checks the children and calls the private constructor. The lookup order is date,
 * icon, title, and this order decides which id the exception reports when several are absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * This class is auto-generated and holds a reference to the layout's views.
 */
public final class TicketHistoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ticketHistoryItemDate;

    @NonNull
    public final ImageView ticketHistoryItemIcon;

    @NonNull
    public final TextView ticketHistoryItemTitle;

    /**
     * Private so that a binding can only come from bind, after all three children have been found.
     */
    private TicketHistoryItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView ticketHistoryItemDate, @NonNull ImageView ticketHistoryItemIcon,
            @NonNull TextView ticketHistoryItemTitle) {
        this.rootView = rootView;
        this.ticketHistoryItemDate = ticketHistoryItemDate;
        this.ticketHistoryItemIcon = ticketHistoryItemIcon;
        this.ticketHistoryItemTitle = ticketHistoryItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the row's root has no layout
        // parameters from a container until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the call returns this layout's root; addView then attaches it when
        // asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.ticket_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketHistoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ticket_history_item_date;
            TextView ticketHistoryItemDate = rootView.findViewById(id);
            if (ticketHistoryItemDate == null) {
                break missingId;
            }

            id = R.id.ticket_history_item_icon;
            ImageView ticketHistoryItemIcon = rootView.findViewById(id);
            if (ticketHistoryItemIcon == null) {
                break missingId;
            }

            id = R.id.ticket_history_item_title;
            TextView ticketHistoryItemTitle = rootView.findViewById(id);
            if (ticketHistoryItemTitle == null) {
                break missingId;
            }

            return new TicketHistoryItemBinding((RelativeLayout) rootView, ticketHistoryItemDate,
                    ticketHistoryItemIcon, ticketHistoryItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
