/*
 * Binds the setup_toolbar layout, whose root is an androidx Toolbar holding an ImageView
 * attendeesBack and a TextView attendeesTitle. inflate builds the layout and passes the root to
 * bind, which finds both children by ID and builds the binding only when both exist.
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

public final class SetupToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView attendeesBack;

  @NonNull
  public final TextView attendeesTitle;

  private SetupToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView attendeesBack,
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
  public static SetupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the Toolbar root itself is returned. Attaching afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setup_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupToolbarBinding bind(@NonNull View rootView) {
    int id;
    // If attendees_back is missing the block exits before attendees_title is looked up, and the
    // message names attendees_back.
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

      // The cast requires the layout root to be an androidx Toolbar, and another root type throws
      // ClassCastException.
      return new SetupToolbarBinding((Toolbar) rootView, attendeesBack, attendeesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
