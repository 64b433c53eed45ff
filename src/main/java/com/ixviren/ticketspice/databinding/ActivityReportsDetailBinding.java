/*
 * Wraps the report detail layout in typed fields: thirteen views, among them a pie chart, several
 * text views, two inner containers and a pull-to-refresh container, plus two included layouts that
 * are themselves held as bindings. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind called on an existing tree. bind looks up every view in a
 * fixed order and throws on the first one that is absent, so a returned binding always has all
 * fields set.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.ixviren.ticketspice.R;

public final class ActivityReportsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allDevices;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached through
   * that object's fields.
   */
  @NonNull
  public final ReportsToolbarBinding reportsToolbar;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final TextView scanCountTitle;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Also a nested binding, built from the included ticket levels layout.
   */
  @NonNull
  public final SetupTicketLevelsBinding ticketLevels;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalCountTitle;

  @NonNull
  public final TextView viewScans;

  private ActivityReportsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allDevices, @NonNull PieChart chart, @NonNull TextView date,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout infoContainer,
      @NonNull ReportsToolbarBinding reportsToolbar, @NonNull TextView scanCount,
      @NonNull TextView scanCountTitle, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull SetupTicketLevelsBinding ticketLevels, @NonNull TextView totalCount,
      @NonNull TextView totalCountTitle, @NonNull TextView viewScans) {
    this.rootView = rootView;
    this.allDevices = allDevices;
    this.chart = chart;
    this.date = date;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.reportsToolbar = reportsToolbar;
    this.scanCount = scanCount;
    this.scanCountTitle = scanCountTitle;
    this.swipeToRefresh = swipeToRefresh;
    this.ticketLevels = ticketLevels;
    this.totalCount = totalCount;
    this.totalCountTitle = totalCountTitle;
    this.viewScans = viewScans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done separately below,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reports_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. For example, if all_devices through
    // info_container are found but reports_toolbar is not, id holds R.id.reports_toolbar at the
    // break and the exception names that entry, while scan_count and the views after it are never
    // searched.
    missingId: {
      id = R.id.all_devices;
      TextView allDevices = rootView.findViewById(id);
      if (allDevices == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.reports_toolbar;
      View reportsToolbar = rootView.findViewById(id);
      if (reportsToolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it is never given a null view.
      ReportsToolbarBinding binding_reportsToolbar = ReportsToolbarBinding.bind(reportsToolbar);

      id = R.id.scan_count;
      TextView scanCount = rootView.findViewById(id);
      if (scanCount == null) {
        break missingId;
      }

      id = R.id.scan_count_title;
      TextView scanCountTitle = rootView.findViewById(id);
      if (scanCountTitle == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.ticket_levels;
      View ticketLevels = rootView.findViewById(id);
      if (ticketLevels == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the included ticket levels view is found as a plain View,
      // checked, then wrapped.
      SetupTicketLevelsBinding binding_ticketLevels = SetupTicketLevelsBinding.bind(ticketLevels);

      id = R.id.total_count;
      TextView totalCount = rootView.findViewById(id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.total_count_title;
      TextView totalCountTitle = rootView.findViewById(id);
      if (totalCountTitle == null) {
        break missingId;
      }

      id = R.id.view_scans;
      TextView viewScans = rootView.findViewById(id);
      if (viewScans == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityReportsDetailBinding((RelativeLayout) rootView, allDevices, chart, date,
          headerContainer, infoContainer, binding_reportsToolbar, scanCount, scanCountTitle,
          swipeToRefresh, binding_ticketLevels, totalCount, totalCountTitle, viewScans);
    }
    // getResourceName gives the package-qualified form such as package:id/entry, so the message
    // points at the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
