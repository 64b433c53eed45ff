/*
 * Gives typed access to the item_history_list layout: a RelativeLayout root with two TextViews and
 * one ImageView found by ID. Each inflate overload builds the tree and passes its root to bind,
 * and bind can also wrap a view inflated elsewhere. bind checks the three children in a fixed
 * order and constructs the holder only after all of them are found, throwing otherwise.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ItemHistoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandableHistoryItemDate;

  @NonNull
  public final ImageView expandableHistoryItemIcon;

  @NonNull
  public final TextView expandableHistoryItemName;

  private ItemHistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandableHistoryItemDate, @NonNull ImageView expandableHistoryItemIcon,
      @NonNull TextView expandableHistoryItemName) {
    this.rootView = rootView;
    this.expandableHistoryItemDate = expandableHistoryItemDate;
    this.expandableHistoryItemIcon = expandableHistoryItemIcon;
    this.expandableHistoryItemName = expandableHistoryItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go date, icon, name. If icon and name are both missing, only the icon ID ends up in
    // the message, because the block is left at the first failure.
    missingId: {
      id = R.id.expandable_history_item_date;
      TextView expandableHistoryItemDate = rootView.findViewById(id);
      if (expandableHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.expandable_history_item_icon;
      ImageView expandableHistoryItemIcon = rootView.findViewById(id);
      if (expandableHistoryItemIcon == null) {
        break missingId;
      }

      id = R.id.expandable_history_item_name;
      TextView expandableHistoryItemName = rootView.findViewById(id);
      if (expandableHistoryItemName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemHistoryListBinding((RelativeLayout) rootView, expandableHistoryItemDate,
          expandableHistoryItemIcon, expandableHistoryItemName);
    }
    // id still holds the value from the failed step, since each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
