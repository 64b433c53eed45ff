/*
 * Binds the activity_scans_over_time layout: a ScrollView root holding one line chart from the
 * charting library. Inflation feeds bind, which looks up the chart by id and either builds the
 * binding or throws with the missing view's resource name.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.ixviren.ticketspice.R;

public final class ActivityScansOverTimeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Chart found by id total_scans_chart anywhere under the root.
   */
  @NonNull
  public final LineChart totalScansChart;

  private ActivityScansOverTimeBinding(@NonNull ScrollView rootView,
      @NonNull LineChart totalScansChart) {
    this.rootView = rootView;
    this.totalScansChart = totalScansChart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScansOverTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScansOverTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root and not the parent. A
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scans_over_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScansOverTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.total_scans_chart;
      LineChart totalScansChart = (LineChart) rootView.findViewById(id);
      if (totalScansChart == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after the chart was found, so a root of another
      // type fails with ClassCastException.
      return new ActivityScansOverTimeBinding((ScrollView) rootView, totalScansChart);
    }
    // id can only hold total_scans_chart, the one view checked, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
