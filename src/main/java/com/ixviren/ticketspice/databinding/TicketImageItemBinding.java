/*
 * Binds the ticket_image_item layout: a RelativeLayout root with an expand TextView, an image
 * ImageView and a title TextView. Inflation and binding are split, so an existing view can be
 * bound without inflating again, and both inflate overloads end in bind. bind checks the children
 * one by one and throws a NullPointerException with the resource name of the first one not found,
 * so a returned binding always has all three fields set.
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
public final class TicketImageItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so the view with id ticket_image_item_expand must be a TextView or
     * subclass. findViewById's generic result is cast to that type on assignment, and a view of
     * another type throws ClassCastException there.
     */
    @NonNull
    public final TextView ticketImageItemExpand;

    @NonNull
    public final ImageView ticketImageItemImage;

    @NonNull
    public final TextView ticketImageItemTitle;

    private TicketImageItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView ticketImageItemExpand, @NonNull ImageView ticketImageItemImage,
            @NonNull TextView ticketImageItemTitle) {
        this.rootView = rootView;
        this.ticketImageItemExpand = ticketImageItemExpand;
        this.ticketImageItemImage = ticketImageItemImage;
        this.ticketImageItemTitle = ticketImageItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters; attach stays
        // false so the inflater returns the root instead of the parent.
        View root = inflater.inflate(R.layout.ticket_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketImageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ticket_image_item_expand;
            TextView ticketImageItemExpand = rootView.findViewById(id);
            if (ticketImageItemExpand == null) {
                break missingId;
            }

            id = R.id.ticket_image_item_image;
            ImageView ticketImageItemImage = rootView.findViewById(id);
            if (ticketImageItemImage == null) {
                break missingId;
            }

            id = R.id.ticket_image_item_title;
            TextView ticketImageItemTitle = rootView.findViewById(id);
            if (ticketImageItemTitle == null) {
                break missingId;
            }

            return new TicketImageItemBinding((RelativeLayout) rootView, ticketImageItemExpand,
                    ticketImageItemImage, ticketImageItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
