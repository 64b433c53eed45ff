/*
 * Wraps the scanned_ticket_info_item layout, whose LinearLayout root is stored both as rootView
 * and as lblListItem, together with three TextViews and one ImageView. The inflate overloads only
 * create the view tree; bind performs the cast and the four id lookups and either returns a
 * complete holder or throws, so no field of a returned binding is null.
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

public final class ScannedTicketInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lblListItem;

  @NonNull
  public final TextView orderCountDate;

  @NonNull
  public final TextView orderInfoName;

  @NonNull
  public final TextView orderInfoValue;

  @NonNull
  public final ImageView orderItemAdd;

  private ScannedTicketInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lblListItem, @NonNull TextView orderCountDate,
      @NonNull TextView orderInfoName, @NonNull TextView orderInfoValue,
      @NonNull ImageView orderItemAdd) {
    this.rootView = rootView;
    this.lblListItem = lblListItem;
    this.orderCountDate = orderCountDate;
    this.orderInfoName = orderInfoName;
    this.orderInfoValue = orderInfoValue;
    this.orderItemAdd = orderItemAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedTicketInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedTicketInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout root rather than the
    // parent; attaching is then done by addView only when asked.
    View root = inflater.inflate(R.layout.scanned_ticket_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedTicketInfoItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id exists.
      LinearLayout lblListItem = (LinearLayout) rootView;

      // Lookups run order_count_date, order_info_name, order_info_value, order_item_add; with both
      // name and value missing, the exception names order_info_name, the first missing one in this
      // order.
      id = R.id.order_count_date;
      TextView orderCountDate = rootView.findViewById(id);
      if (orderCountDate == null) {
        break missingId;
      }

      id = R.id.order_info_name;
      TextView orderInfoName = rootView.findViewById(id);
      if (orderInfoName == null) {
        break missingId;
      }

      id = R.id.order_info_value;
      TextView orderInfoValue = rootView.findViewById(id);
      if (orderInfoValue == null) {
        break missingId;
      }

      id = R.id.order_item_add;
      ImageView orderItemAdd = rootView.findViewById(id);
      if (orderItemAdd == null) {
        break missingId;
      }

      return new ScannedTicketInfoItemBinding((LinearLayout) rootView, lblListItem, orderCountDate,
          orderInfoName, orderInfoValue, orderItemAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
