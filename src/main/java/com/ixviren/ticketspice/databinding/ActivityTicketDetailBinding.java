/*
 * Binds the ticket detail layout: a ScrollView root wrapping a LinearLayout with three text views
 * and two charts from the MPAndroidChart library, a PieChart and a LineChart. Either inflate
 * overload inflates activity_ticket_detail and passes the root to bind. bind looks up the six ids
 * in order and builds the object, or throws with the resource name of the first id that found
 * nothing. The chart fields are typed as the chart classes, so callers can feed them data without
 * casting.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ixviren.ticketspice.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This LinearLayout is a descendant of the ScrollView root rather than the root itself, so it is
   * found by id. The ScrollView is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout activityTicketDetail;

  @NonNull
  public final PieChart checkedInChartTd;

  @NonNull
  public final TextView ticketDetailLevel;

  @NonNull
  public final TextView ticketDetailRemaining;

  @NonNull
  public final TextView ticketDetailScanned;

  @NonNull
  public final LineChart totalScansChartTd;

  private ActivityTicketDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityTicketDetail, @NonNull PieChart checkedInChartTd,
      @NonNull TextView ticketDetailLevel, @NonNull TextView ticketDetailRemaining,
      @NonNull TextView ticketDetailScanned, @NonNull LineChart totalScansChartTd) {
    this.rootView = rootView;
    this.activityTicketDetail = activityTicketDetail;
    this.checkedInChartTd = checkedInChartTd;
    this.ticketDetailLevel = ticketDetailLevel;
    this.ticketDetailRemaining = ticketDetailRemaining;
    this.ticketDetailScanned = ticketDetailScanned;
    this.totalScansChartTd = totalScansChartTd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, if given, shapes the root's layout
    // parameters, and the explicit addView attaches it only when requested, which requires the
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view. Example: if
    // total_scans_chart_td is absent, the five earlier lookups succeed, id is
    // R.id.total_scans_chart_td, and the exception names it.
    missingId: {
      id = R.id.activity_ticket_detail;
      LinearLayout activityTicketDetail = rootView.findViewById(id);
      if (activityTicketDetail == null) {
        break missingId;
      }

      id = R.id.checked_in_chart_td;
      // The returned view is cast to PieChart on assignment. A different view class under this id
      // throws ClassCastException rather than the missing-id message.
      PieChart checkedInChartTd = rootView.findViewById(id);
      if (checkedInChartTd == null) {
        break missingId;
      }

      id = R.id.ticket_detail_level;
      TextView ticketDetailLevel = rootView.findViewById(id);
      if (ticketDetailLevel == null) {
        break missingId;
      }

      id = R.id.ticket_detail_remaining;
      TextView ticketDetailRemaining = rootView.findViewById(id);
      if (ticketDetailRemaining == null) {
        break missingId;
      }

      id = R.id.ticket_detail_scanned;
      TextView ticketDetailScanned = rootView.findViewById(id);
      if (ticketDetailScanned == null) {
        break missingId;
      }

      id = R.id.total_scans_chart_td;
      LineChart totalScansChartTd = rootView.findViewById(id);
      if (totalScansChartTd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. The arguments follow the
      // constructor's parameter order.
      return new ActivityTicketDetailBinding((ScrollView) rootView, activityTicketDetail,
          checkedInChartTd, ticketDetailLevel, ticketDetailRemaining, ticketDetailScanned,
          totalScansChartTd);
    }
    // The numeric id is turned into its resource name so the exception identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
