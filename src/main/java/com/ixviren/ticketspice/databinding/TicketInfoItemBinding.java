/*
 * Binds the two-TextView ticket_info_item layout, a title and a value under a RelativeLayout root.
 * inflate creates the views and passes the root to bind, which finds both children. bind then
 * either returns a binding holding them or throws a NullPointerException naming the id that was
 * not found. The title id is shared with TicketOrderItemBinding, which also looks up
 * ticket_info_item_title.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * This class is auto-generated and holds a reference to the layout's views.
 */
public final class TicketInfoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ticketInfoItemTitle;

    @NonNull
    public final TextView ticketInfoItemValue;

    /**
     * Called only from bind, once both TextViews are non-null.
     */
    private TicketInfoItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView ticketInfoItemTitle, @NonNull TextView ticketInfoItemValue) {
        this.rootView = rootView;
        this.ticketInfoItemTitle = ticketInfoItemTitle;
        this.ticketInfoItemValue = ticketInfoItemValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root itself because attach is false. Attaching happens through
        // addView only when attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.ticket_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketInfoItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ticket_info_item_title;
            TextView ticketInfoItemTitle = rootView.findViewById(id);
            if (ticketInfoItemTitle == null) {
                break missingId;
            }

            id = R.id.ticket_info_item_value;
            TextView ticketInfoItemValue = rootView.findViewById(id);
            if (ticketInfoItemValue == null) {
                break missingId;
            }

            return new TicketInfoItemBinding((RelativeLayout) rootView, ticketInfoItemTitle,
                    ticketInfoItemValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
