/*
 * Binds the activity_report layout, rooted at a ScrollView, to a PieChart from the MPAndroidChart
 * library, a LinearLayout and a TextView. inflate builds the tree and defers to bind, which finds
 * the three children by ID in order. It constructs the binding only when all three exist, and
 * otherwise throws a NullPointerException naming the first absent one.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.ixviren.ticketspice.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as PieChart, so the checked_in_chart view must be that chart class or a subclass for
   * bind's assignment to pass.
   */
  @NonNull
  public final PieChart checkedInChart;

  @NonNull
  public final LinearLayout reportLevels;

  @NonNull
  public final TextView totalScansCount;

  private ActivityReportBinding(@NonNull ScrollView rootView, @NonNull PieChart checkedInChart,
      @NonNull LinearLayout reportLevels, @NonNull TextView totalScansCount) {
    this.rootView = rootView;
    this.checkedInChart = checkedInChart;
    this.reportLevels = reportLevels;
    this.totalScansCount = totalScansCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by addView only when asked; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checked_in_chart;
      PieChart checkedInChart = rootView.findViewById(id);
      if (checkedInChart == null) {
        break missingId;
      }

      id = R.id.report_levels;
      LinearLayout reportLevels = rootView.findViewById(id);
      if (reportLevels == null) {
        break missingId;
      }

      id = R.id.total_scans_count;
      TextView totalScansCount = rootView.findViewById(id);
      if (totalScansCount == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs the root to be a ScrollView.
      return new ActivityReportBinding((ScrollView) rootView, checkedInChart, reportLevels, totalScansCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
