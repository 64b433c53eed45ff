/*
 * Binds the ticket_order_item layout, a RelativeLayout row with a title, a subtitle, an info
 * TextView and minus and plus ImageViews. Callers obtain it from inflate or bind. bind looks up
 * all five children in order and builds the binding only when every one is found; otherwise it
 * throws a NullPointerException with the first missing resource name. The title and subtitle use
 * ticket_info_item ids, the same title id TicketInfoItemBinding uses, while the info, minus and
 * plus views use ticket_order_item ids. The binding only holds the views and sets no text or
 * listeners.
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
public final class TicketOrderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the id ticket_info_item_subtitle, not by a ticket_order_item id.
     */
    @NonNull
    public final TextView ticketInfoItemSubtitle;

    @NonNull
    public final TextView ticketInfoItemTitle;

    @NonNull
    public final TextView ticketOrderItemInfo;

    @NonNull
    public final ImageView ticketOrderItemMinus;

    @NonNull
    public final ImageView ticketOrderItemPlus;

    private TicketOrderItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView ticketInfoItemSubtitle, @NonNull TextView ticketInfoItemTitle,
            @NonNull TextView ticketOrderItemInfo, @NonNull ImageView ticketOrderItemMinus,
            @NonNull ImageView ticketOrderItemPlus) {
        this.rootView = rootView;
        this.ticketInfoItemSubtitle = ticketInfoItemSubtitle;
        this.ticketInfoItemTitle = ticketInfoItemTitle;
        this.ticketOrderItemInfo = ticketOrderItemInfo;
        this.ticketOrderItemMinus = ticketOrderItemMinus;
        this.ticketOrderItemPlus = ticketOrderItemPlus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the three-argument form does the work.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketOrderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the inflated root as the value handed to bind. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.ticket_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketOrderItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ticket_info_item_subtitle;
            TextView ticketInfoItemSubtitle = rootView.findViewById(id);
            if (ticketInfoItemSubtitle == null) {
                break missingId;
            }

            id = R.id.ticket_info_item_title;
            TextView ticketInfoItemTitle = rootView.findViewById(id);
            if (ticketInfoItemTitle == null) {
                break missingId;
            }

            id = R.id.ticket_order_item_info;
            TextView ticketOrderItemInfo = rootView.findViewById(id);
            if (ticketOrderItemInfo == null) {
                break missingId;
            }

            id = R.id.ticket_order_item_minus;
            ImageView ticketOrderItemMinus = rootView.findViewById(id);
            if (ticketOrderItemMinus == null) {
                break missingId;
            }

            id = R.id.ticket_order_item_plus;
            ImageView ticketOrderItemPlus = rootView.findViewById(id);
            if (ticketOrderItemPlus == null) {
                break missingId;
            }

            return new TicketOrderItemBinding((RelativeLayout) rootView, ticketInfoItemSubtitle,
                    ticketInfoItemTitle, ticketOrderItemInfo, ticketOrderItemMinus,
                    ticketOrderItemPlus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
