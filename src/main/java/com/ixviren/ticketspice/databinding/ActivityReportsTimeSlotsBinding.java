/*
 * Wraps the time slots layout, a RelativeLayout root with an included toolbar and a list, in typed
 * fields. inflate builds the tree and passes its root to bind; bind finds the toolbar, then the
 * list, and throws naming the first one that is absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityReportsTimeSlotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReportsToolbarBinding reportsToolbar;

  @NonNull
  public final RecyclerView rvTimeSlots;

  /**
   * Private; reached only from bind once both views are found.
   */
  private ActivityReportsTimeSlotsBinding(@NonNull RelativeLayout rootView,
      @NonNull ReportsToolbarBinding reportsToolbar, @NonNull RecyclerView rvTimeSlots) {
    this.rootView = rootView;
    this.reportsToolbar = reportsToolbar;
    this.rvTimeSlots = rvTimeSlots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsTimeSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsTimeSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reports_time_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsTimeSlotsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was missing; if
    // the toolbar is absent, the list is never searched.
    missingId: {
      id = R.id.reports_toolbar;
      View reportsToolbar = rootView.findViewById(id);
      if (reportsToolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding rather than kept as a View.
      ReportsToolbarBinding binding_reportsToolbar = ReportsToolbarBinding.bind(reportsToolbar);

      id = R.id.rv_time_slots;
      RecyclerView rvTimeSlots = rootView.findViewById(id);
      if (rvTimeSlots == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityReportsTimeSlotsBinding((RelativeLayout) rootView, binding_reportsToolbar,
          rvTimeSlots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
