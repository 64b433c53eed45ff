/*
 * Wraps the setup_device_name layout, a LinearLayout root with six TextViews and three
 * RelativeLayout groups, into one holder with final fields. inflate produces the view tree and
 * defers to bind, which checks the nine children in a fixed order and stops at the first missing
 * one; only when all nine are found is the root cast and the binding returned. Callers can
 * therefore read any field, such as setupUnsyncedCount, without a null check.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupDeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceNameLabel;

  /**
   * Typed as RelativeLayout; findViewById is generic, so if force_sync_group is some other view
   * type the assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final RelativeLayout forceSyncGroup;

  @NonNull
  public final TextView setupAppVersion;

  @NonNull
  public final TextView setupDeviceName;

  @NonNull
  public final TextView setupLastSyncTime;

  @NonNull
  public final RelativeLayout setupSyncTimeGroup;

  @NonNull
  public final TextView setupTicketsCount;

  @NonNull
  public final RelativeLayout setupTicketsCountGroup;

  @NonNull
  public final TextView setupUnsyncedCount;

  private SetupDeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceNameLabel, @NonNull RelativeLayout forceSyncGroup,
      @NonNull TextView setupAppVersion, @NonNull TextView setupDeviceName,
      @NonNull TextView setupLastSyncTime, @NonNull RelativeLayout setupSyncTimeGroup,
      @NonNull TextView setupTicketsCount, @NonNull RelativeLayout setupTicketsCountGroup,
      @NonNull TextView setupUnsyncedCount) {
    this.rootView = rootView;
    this.deviceNameLabel = deviceNameLabel;
    this.forceSyncGroup = forceSyncGroup;
    this.setupAppVersion = setupAppVersion;
    this.setupDeviceName = setupDeviceName;
    this.setupLastSyncTime = setupLastSyncTime;
    this.setupSyncTimeGroup = setupSyncTimeGroup;
    this.setupTicketsCount = setupTicketsCount;
    this.setupTicketsCountGroup = setupTicketsCountGroup;
    this.setupUnsyncedCount = setupUnsyncedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.setup_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupDeviceNameBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Order: device_name_label, force_sync_group, setup_app_version, setup_device_name,
    // setup_last_sync_time, setup_sync_time_group, setup_tickets_count, setup_tickets_count_group,
    // setup_unsynced_count. For example, if setup_tickets_count and setup_unsynced_count are both
    // missing, six lookups succeed, the seventh breaks, and the message names setup_tickets_count.
    missingId: {
      id = R.id.device_name_label;
      TextView deviceNameLabel = rootView.findViewById(id);
      if (deviceNameLabel == null) {
        break missingId;
      }

      id = R.id.force_sync_group;
      RelativeLayout forceSyncGroup = rootView.findViewById(id);
      if (forceSyncGroup == null) {
        break missingId;
      }

      id = R.id.setup_app_version;
      TextView setupAppVersion = rootView.findViewById(id);
      if (setupAppVersion == null) {
        break missingId;
      }

      id = R.id.setup_device_name;
      TextView setupDeviceName = rootView.findViewById(id);
      if (setupDeviceName == null) {
        break missingId;
      }

      id = R.id.setup_last_sync_time;
      TextView setupLastSyncTime = rootView.findViewById(id);
      if (setupLastSyncTime == null) {
        break missingId;
      }

      id = R.id.setup_sync_time_group;
      RelativeLayout setupSyncTimeGroup = rootView.findViewById(id);
      if (setupSyncTimeGroup == null) {
        break missingId;
      }

      id = R.id.setup_tickets_count;
      TextView setupTicketsCount = rootView.findViewById(id);
      if (setupTicketsCount == null) {
        break missingId;
      }

      id = R.id.setup_tickets_count_group;
      RelativeLayout setupTicketsCountGroup = rootView.findViewById(id);
      if (setupTicketsCountGroup == null) {
        break missingId;
      }

      id = R.id.setup_unsynced_count;
      TextView setupUnsyncedCount = rootView.findViewById(id);
      if (setupUnsyncedCount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new SetupDeviceNameBinding((LinearLayout) rootView, deviceNameLabel, forceSyncGroup,
          setupAppVersion, setupDeviceName, setupLastSyncTime, setupSyncTimeGroup,
          setupTicketsCount, setupTicketsCountGroup, setupUnsyncedCount);
    }
    // Reached only by a break; getResourceName maps the numeric id to its full name with package,
    // type and entry, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
