/*
 * View binding for the activity_device layout, whose root is a RelativeLayout. bind finds the
 * device name, the last scanned date and the total count text views, plus a toolbar view. It wraps
 * the toolbar in a nested ReportsToolbarBinding, so the toolbar's own views are reached through
 * deviceToolbar. inflate creates the tree and delegates to bind, where the first missing id ends
 * binding with a NullPointerException that names it.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  /**
   * A nested binding over the included toolbar, not a View itself.
   */
  @NonNull
  public final ReportsToolbarBinding deviceToolbar;

  @NonNull
  public final TextView lastScannedDate;

  @NonNull
  public final TextView totalScanedCount;

  private ActivityDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull ReportsToolbarBinding deviceToolbar, @NonNull TextView lastScannedDate,
      @NonNull TextView totalScanedCount) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceToolbar = deviceToolbar;
    this.lastScannedDate = lastScannedDate;
    this.totalScanedCount = totalScanedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation; it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_toolbar;
      // Fetched as a plain View because only the nested binding reads its children.
      // ReportsToolbarBinding.bind runs before the remaining lookups, and anything it throws
      // propagates as is, not through the missing-id message.
      View deviceToolbar = rootView.findViewById(id);
      if (deviceToolbar == null) {
        break missingId;
      }
      ReportsToolbarBinding binding_deviceToolbar = ReportsToolbarBinding.bind(deviceToolbar);

      id = R.id.last_scanned_date;
      TextView lastScannedDate = rootView.findViewById(id);
      if (lastScannedDate == null) {
        break missingId;
      }

      id = R.id.total_scaned_count;
      TextView totalScanedCount = rootView.findViewById(id);
      if (totalScanedCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityDeviceBinding((RelativeLayout) rootView, deviceName, binding_deviceToolbar,
          lastScannedDate, totalScanedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
