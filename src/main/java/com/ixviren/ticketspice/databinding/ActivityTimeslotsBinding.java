/*
 * Binds the timeslots layout, a LinearLayout root holding one ListView. inflate inflates
 * activity_timeslots and passes the root to bind. bind looks up the list by id and returns the
 * binding, or throws with the id's resource name when the list is absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityTimeslotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView timeslotsListView;

  private ActivityTimeslotsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView timeslotsListView) {
    this.rootView = rootView;
    this.timeslotsListView = timeslotsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeslotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeslotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it when asked, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_timeslots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeslotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeslots_list_view;
      // The result is cast to ListView on assignment, so a view of another class under this id
      // throws ClassCastException.
      ListView timeslotsListView = rootView.findViewById(id);
      if (timeslotsListView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityTimeslotsBinding((LinearLayout) rootView, timeslotsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
