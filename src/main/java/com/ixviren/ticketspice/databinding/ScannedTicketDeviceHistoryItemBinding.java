/*
 * Inflates or wraps the scanned_ticket_device_history_item layout and keeps typed references to
 * its LinearLayout root, two TextViews and an ImageView. inflate creates the view tree and hands
 * it to bind, which finds each child by id, throws if one is missing, and builds the unchanging
 * holder. The root is exposed twice, through getRoot and through lblListItem.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ScannedTicketDeviceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceHistoryItemDate;

  @NonNull
  public final ImageView deviceHistoryItemIcon;

  @NonNull
  public final TextView deviceHistoryItemName;

  /**
   * Same object as rootView: bind assigns the root itself, not a looked-up child, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final LinearLayout lblListItem;

  private ScannedTicketDeviceHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceHistoryItemDate, @NonNull ImageView deviceHistoryItemIcon,
      @NonNull TextView deviceHistoryItemName, @NonNull LinearLayout lblListItem) {
    this.rootView = rootView;
    this.deviceHistoryItemDate = deviceHistoryItemDate;
    this.deviceHistoryItemIcon = deviceHistoryItemIcon;
    this.deviceHistoryItemName = deviceHistoryItemName;
    this.lblListItem = lblListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedTicketDeviceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView with NullPointerException;
   * with false, the caller attaches the returned root itself.
   */
  @NonNull
  public static ScannedTicketDeviceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanned_ticket_device_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedTicketDeviceHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run date, icon, name; e.g. with only the icon missing, the date lookup has already
    // succeeded and id is device_history_item_icon when the break fires.
    missingId: {
      id = R.id.device_history_item_date;
      TextView deviceHistoryItemDate = rootView.findViewById(id);
      if (deviceHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.device_history_item_icon;
      ImageView deviceHistoryItemIcon = rootView.findViewById(id);
      if (deviceHistoryItemIcon == null) {
        break missingId;
      }

      id = R.id.device_history_item_name;
      TextView deviceHistoryItemName = rootView.findViewById(id);
      if (deviceHistoryItemName == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a LinearLayout, otherwise this cast throws
      // ClassCastException before any binding is built.
      LinearLayout lblListItem = (LinearLayout) rootView;

      return new ScannedTicketDeviceHistoryItemBinding((LinearLayout) rootView,
          deviceHistoryItemDate, deviceHistoryItemIcon, deviceHistoryItemName, lblListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
