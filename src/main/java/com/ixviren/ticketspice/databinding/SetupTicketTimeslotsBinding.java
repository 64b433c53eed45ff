/*
 * Binds the setup_ticket_timeslots layout, a LinearLayout root whose single required child is the
 * RecyclerView timeslotsView. inflate creates the layout and forwards the root to bind, which
 * checks that one child by ID before constructing the binding.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupTicketTimeslotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView timeslotsView;

  private SetupTicketTimeslotsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timeslotsView) {
    this.rootView = rootView;
    this.timeslotsView = timeslotsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupTicketTimeslotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupTicketTimeslotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. When attachToParent is true the
    // root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.setup_ticket_timeslots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupTicketTimeslotsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block exits either by returning the binding or by breaking with id
    // at R.id.timeslots_view.
    missingId: {
      id = R.id.timeslots_view;
      RecyclerView timeslotsView = rootView.findViewById(id);
      if (timeslotsView == null) {
        break missingId;
      }

      return new SetupTicketTimeslotsBinding((LinearLayout) rootView, timeslotsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
