/*
 * Gives typed access to the attendees_item layout: its RelativeLayout root plus two ImageViews and
 * three TextViews found by ID. Both inflate overloads end in bind, and bind can also be called on
 * a view inflated elsewhere. bind either fills every field or throws, so a returned holder never
 * has a null field. The fields are final, so a holder keeps pointing at the views found when it
 * was built.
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

public final class AttendeesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attendeesItemCheckmark;

  @NonNull
  public final ImageView attendeesItemDisclosure;

  @NonNull
  public final TextView attendeesItemInfo;

  @NonNull
  public final TextView attendeesItemLevel;

  @NonNull
  public final TextView attendeesItemName;

  private AttendeesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attendeesItemCheckmark, @NonNull ImageView attendeesItemDisclosure,
      @NonNull TextView attendeesItemInfo, @NonNull TextView attendeesItemLevel,
      @NonNull TextView attendeesItemName) {
    this.rootView = rootView;
    this.attendeesItemCheckmark = attendeesItemCheckmark;
    this.attendeesItemDisclosure = attendeesItemDisclosure;
    this.attendeesItemInfo = attendeesItemInfo;
    this.attendeesItemLevel = attendeesItemLevel;
    this.attendeesItemName = attendeesItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. A non-null parent still
    // shapes the root's layout params, and attaching by hand below keeps the result as the
    // layout's own root, which bind needs, rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.attendees_item, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id at the first missing
    // view in this order. For example, if checkmark and disclosure are found but info is not, the
    // message names the info ID and the last two views are never searched.
    missingId: {
      id = R.id.attendees_item_checkmark;
      ImageView attendeesItemCheckmark = rootView.findViewById(id);
      if (attendeesItemCheckmark == null) {
        break missingId;
      }

      id = R.id.attendees_item_disclosure;
      ImageView attendeesItemDisclosure = rootView.findViewById(id);
      if (attendeesItemDisclosure == null) {
        break missingId;
      }

      id = R.id.attendees_item_info;
      TextView attendeesItemInfo = rootView.findViewById(id);
      if (attendeesItemInfo == null) {
        break missingId;
      }

      id = R.id.attendees_item_level;
      TextView attendeesItemLevel = rootView.findViewById(id);
      if (attendeesItemLevel == null) {
        break missingId;
      }

      id = R.id.attendees_item_name;
      TextView attendeesItemName = rootView.findViewById(id);
      if (attendeesItemName == null) {
        break missingId;
      }

      return new AttendeesItemBinding((RelativeLayout) rootView, attendeesItemCheckmark,
          attendeesItemDisclosure, attendeesItemInfo, attendeesItemLevel, attendeesItemName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
