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
 * Holds the back icon and title of the reports_toolbar layout; its IDs carry the attendees_
 * prefix, and the root must be an AndroidX Toolbar.
 */
public final class ReportsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView attendeesBack;

  @NonNull
  public final TextView attendeesTitle;

  private ReportsToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView attendeesBack,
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

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ReportsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @param parent The optional parent to be used for the inflated view hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent parameter. If false, parent is only used to create
   *     the correct subclass of LayoutParams for the root view in the XML.
   */
  @NonNull
  public static ReportsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.reports_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Back icon is looked up before the title; id is set before each, so the first missing view is
    // the one reported.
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

      // The root cast fails with ClassCastException if the view is not an AndroidX Toolbar.
      return new ReportsToolbarBinding((Toolbar) rootView, attendeesBack, attendeesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, when id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
