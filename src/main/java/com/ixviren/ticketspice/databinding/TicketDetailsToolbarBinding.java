/*
 * Binds the ticket_details_toolbar layout, whose root is an androidx Toolbar, to a back ImageView,
 * a title TextView and a reset ImageView. Both inflate overloads funnel into bind, which resolves
 * the three children in order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent id. The back and title ids are the same
 * ones TicketToolbarBinding looks up, so this layout carries those two children plus
 * details_reset.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * This class is auto-generated and holds a reference to the layout's views.
 */
public final class TicketDetailsToolbarBinding implements ViewBinding {
    /**
     * Typed as the appcompat Toolbar, so the layout's root must be that class or a subclass for
     * the cast in bind to succeed.
     */
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView attendeesBack;

    @NonNull
    public final TextView attendeesTitle;

    @NonNull
    public final ImageView detailsReset;

    private TicketDetailsToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView attendeesBack,
            @NonNull TextView attendeesTitle, @NonNull ImageView detailsReset) {
        this.rootView = rootView;
        this.attendeesBack = attendeesBack;
        this.attendeesTitle = attendeesTitle;
        this.detailsReset = detailsReset;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated Toolbar itself, and attaching
        // separately keeps bind working on the layout root. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.ticket_details_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketDetailsToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.attendees_back;
            ImageView attendeesBack = rootView.findViewById(id);
            if (attendeesBack == null) {
                break missingId;
            }

            id = R.id.attendees_title;
            TextView attendeesTitle = rootView.findViewById(id);
            if (attendeesTitle == null) {
                break missingId;
            }

            id = R.id.details_reset;
            ImageView detailsReset = rootView.findViewById(id);
            if (detailsReset == null) {
                break missingId;
            }

            return new TicketDetailsToolbarBinding((Toolbar) rootView, attendeesBack, attendeesTitle,
                    detailsReset);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
