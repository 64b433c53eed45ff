/*
 * Collects the views of the activity_level_detail layout into one object, so callers reach each
 * child through a typed final field instead of repeated ID lookups. inflate builds the view tree
 * and hands its root to bind. bind finds every required child by ID in a fixed order, wraps the
 * ticket_detail subtree with ReportsToolbarBinding.bind, and passes all of them to the private
 * constructor. The first child that cannot be found ends binding with a NullPointerException
 * naming its resource; on success every field is set once and never reassigned.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ixviren.ticketspice.R;

public final class ActivityLevelDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardScanByUser;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final CardView lineChardCardView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView lineChartLabel;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final TextView scanCountTitle;

  /**
   * The only field holding a nested binding rather than a view: bind looks up ticket_detail as a
   * plain View and wraps it with ReportsToolbarBinding.bind, so that subtree's children are
   * reached through this object.
   */
  @NonNull
  public final ReportsToolbarBinding ticketDetail;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalCountTitle;

  private ActivityLevelDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardScanByUser, @NonNull PieChart chart, @NonNull TextView deviceTitle,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout infoContainer,
      @NonNull CardView lineChardCardView, @NonNull LineChart lineChart,
      @NonNull TextView lineChartLabel, @NonNull RelativeLayout rlTopLayout,
      @NonNull RecyclerView rvDevice, @NonNull TextView scanCount,
      @NonNull TextView scanCountTitle, @NonNull ReportsToolbarBinding ticketDetail,
      @NonNull TextView totalCount, @NonNull TextView totalCountTitle) {
    this.rootView = rootView;
    this.cardScanByUser = cardScanByUser;
    this.chart = chart;
    this.deviceTitle = deviceTitle;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.lineChardCardView = lineChardCardView;
    this.lineChart = lineChart;
    this.lineChartLabel = lineChartLabel;
    this.rlTopLayout = rlTopLayout;
    this.rvDevice = rvDevice;
    this.scanCount = scanCount;
    this.scanCountTitle = scanCountTitle;
    this.ticketDetail = ticketDetail;
    this.totalCount = totalCount;
    this.totalCountTitle = totalCountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies LayoutParams, the inflater returns
    // the layout root itself, and the addView that follows does any attaching.
    View root = inflater.inflate(R.layout.activity_level_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return to the code after this block, with id still holding the ID
    // just looked up, so the exception names exactly that view; for example, with rvDevice absent,
    // nine lookups pass and the message names the rvDevice entry.
    missingId: {
      id = R.id.cardScanByUser;
      // findViewById is generic, so the result is cast on assignment; a view of another type under
      // this ID throws ClassCastException here rather than the missing-view exception.
      CardView cardScanByUser = rootView.findViewById(id);
      if (cardScanByUser == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      TextView deviceTitle = rootView.findViewById(id);
      if (deviceTitle == null) {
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

      id = R.id.lineChardCardView;
      CardView lineChardCardView = rootView.findViewById(id);
      if (lineChardCardView == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineChartLabel;
      TextView lineChartLabel = rootView.findViewById(id);
      if (lineChartLabel == null) {
        break missingId;
      }

      id = R.id.rlTopLayout;
      RelativeLayout rlTopLayout = rootView.findViewById(id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView rvDevice = rootView.findViewById(id);
      if (rvDevice == null) {
        break missingId;
      }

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

      id = R.id.ticket_detail;
      View ticketDetail = rootView.findViewById(id);
      if (ticketDetail == null) {
        break missingId;
      }
      // Runs as soon as ticket_detail is found, before total_count and total_count_title are
      // checked, so the nested bind happens even when one of those later lookups fails.
      ReportsToolbarBinding binding_ticketDetail = ReportsToolbarBinding.bind(ticketDetail);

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

      // Requires the tree root to be a RelativeLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityLevelDetailBinding((RelativeLayout) rootView, cardScanByUser, chart,
          deviceTitle, headerContainer, infoContainer, lineChardCardView, lineChart, lineChartLabel,
          rlTopLayout, rvDevice, scanCount, scanCountTitle, binding_ticketDetail, totalCount,
          totalCountTitle);
    }
    // getResourceName gives the package:type/entry form of the ID; the local reuses the label's
    // name, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
