/*
 * Binds the simple settings layout, whose ScrollView root contains one included timeslots section,
 * exposed as a nested SetupTicketTimeslotsBinding. inflate inflates activity_settings_simple and
 * passes the root to bind. bind finds the included view by id and wraps it, or throws with that
 * id's resource name when the view is absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivitySettingsSimpleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SetupTicketTimeslotsBinding simpleTimeslots;

  private ActivitySettingsSimpleBinding(@NonNull ScrollView rootView,
      @NonNull SetupTicketTimeslotsBinding simpleTimeslots) {
    this.rootView = rootView;
    this.simpleTimeslots = simpleTimeslots;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView below does that only
    // when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_timeslots;
      View simpleTimeslots = rootView.findViewById(id);
      if (simpleTimeslots == null) {
        break missingId;
      }
      // The found include root goes to the nested binding class, which looks up the section's own
      // children; its fields are reached through simpleTimeslots.
      SetupTicketTimeslotsBinding binding_simpleTimeslots = SetupTicketTimeslotsBinding.bind(simpleTimeslots);

      // The cast requires the layout's root to be a ScrollView.
      return new ActivitySettingsSimpleBinding((ScrollView) rootView, binding_simpleTimeslots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
