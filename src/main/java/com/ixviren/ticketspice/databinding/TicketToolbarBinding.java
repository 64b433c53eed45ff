/*
 * Binds the ticket_toolbar layout, whose root is an androidx Toolbar, to a back ImageView and a
 * title TextView. The inflate overloads hand the inflated root to bind. bind finds both children
 * and returns the binding, or throws a NullPointerException naming the first id not found. It uses
 * the same attendees_back and attendees_title ids as TicketDetailsToolbarBinding, which also
 * requires details_reset.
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
public final class TicketToolbarBinding implements ViewBinding {
    /**
     * The toolbar root, returned by getRoot. bind casts the given view to Toolbar, so a different
     * root class throws ClassCastException.
     */
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView attendeesBack;

    @NonNull
    public final TextView attendeesTitle;

    private TicketToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView attendeesBack,
            @NonNull TextView attendeesTitle) {
        this.rootView = rootView;
        this.attendeesBack = attendeesBack;
        this.attendeesTitle = attendeesTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the Toolbar itself, and the optional addView then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ticket_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketToolbarBinding bind(@NonNull View rootView) {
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

            return new TicketToolbarBinding((Toolbar) rootView, attendeesBack, attendeesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
