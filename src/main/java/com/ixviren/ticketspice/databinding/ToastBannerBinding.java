/*
 * Binds the toast_banner layout: a LinearLayout root holding a title and a text TextView. bind
 * takes the root itself as toastLayoutRoot and looks up the two TextViews. It builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first missing id.
 * Both inflate overloads end in bind.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * This class is auto-generated and holds a reference to the layout's views.
 */
public final class ToastBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind assigns the cast root to both fields.
     */
    @NonNull
    public final LinearLayout toastLayoutRoot;

    @NonNull
    public final TextView toastText;

    @NonNull
    public final TextView toastTitle;

    private ToastBannerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout toastLayoutRoot, @NonNull TextView toastText,
            @NonNull TextView toastTitle) {
        this.rootView = rootView;
        this.toastLayoutRoot = toastLayoutRoot;
        this.toastText = toastText;
        this.toastTitle = toastTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the inflater return the LinearLayout root. Attaching, when requested,
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.toast_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // No lookup is made for this field, so it can never cause the missing-view exception.
            // A root that is not a LinearLayout fails here with ClassCastException before any
            // lookup runs.
            LinearLayout toastLayoutRoot = (LinearLayout) rootView;

            // Text is checked before title, so if both are missing the message names toast_text.
            id = R.id.toast_text;
            TextView toastText = rootView.findViewById(id);
            if (toastText == null) {
                break missingId;
            }

            id = R.id.toast_title;
            TextView toastTitle = rootView.findViewById(id);
            if (toastTitle == null) {
                break missingId;
            }

            return new ToastBannerBinding((LinearLayout) rootView, toastLayoutRoot, toastText,
                    toastTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
