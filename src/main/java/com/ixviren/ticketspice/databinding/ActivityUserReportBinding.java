/*
 * Binds the user report layout: a ScrollView root holding three text views and one LinearLayout
 * container. Either inflate overload inflates activity_user_report and hands its root to bind.
 * bind looks up the four ids in field order and returns a populated instance, or throws naming the
 * first id whose view is absent.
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

import com.ixviren.ticketspice.R;

public final class ActivityUserReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView userReportLastScanTime;

  /**
   * This field is a container rather than a text view. This class only stores it and adds no
   * children.
   */
  @NonNull
  public final LinearLayout userReportLevelsScanned;

  @NonNull
  public final TextView userReportScansCount;

  @NonNull
  public final TextView userReportTitle;

  private ActivityUserReportBinding(@NonNull ScrollView rootView,
      @NonNull TextView userReportLastScanTime,
      @NonNull LinearLayout userReportLevelsScanned,
      @NonNull TextView userReportScansCount, @NonNull TextView userReportTitle) {
    this.rootView = rootView;
    this.userReportLastScanTime = userReportLastScanTime;
    this.userReportLevelsScanned = userReportLevelsScanned;
    this.userReportScansCount = userReportScansCount;
    this.userReportTitle = userReportTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The addView below attaches the root when
    // requested, and a null parent with a true flag fails there.
    View root = inflater.inflate(R.layout.activity_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that returned null. Example:
    // if user_report_scans_count is missing, the two earlier views bind and the exception names
    // user_report_scans_count.
    missingId: {
      id = R.id.user_report_last_scan_time;
      TextView userReportLastScanTime = rootView.findViewById(id);
      if (userReportLastScanTime == null) {
        break missingId;
      }

      id = R.id.user_report_levels_scanned;
      LinearLayout userReportLevelsScanned = rootView.findViewById(id);
      if (userReportLevelsScanned == null) {
        break missingId;
      }

      id = R.id.user_report_scans_count;
      TextView userReportScansCount = rootView.findViewById(id);
      if (userReportScansCount == null) {
        break missingId;
      }

      id = R.id.user_report_title;
      TextView userReportTitle = rootView.findViewById(id);
      if (userReportTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView, and the arguments must follow the
      // constructor's parameter order.
      return new ActivityUserReportBinding((ScrollView) rootView, userReportLastScanTime,
          userReportLevelsScanned, userReportScansCount, userReportTitle);
    }
    // Only the first missing id is reported, because the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
