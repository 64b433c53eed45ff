/*
 * Gives typed access to the linked_item layout: a LinearLayout root plus five children found by
 * ID. The root is exposed both through getRoot and as the linkedItem field. bind takes the root as
 * linkedItem without any lookup, then checks barcode, divider, level, radio and title in that
 * order, building the holder only when all five exist. The inflate overloads build the tree and
 * pass its root to bind, so both entry points apply the same checks.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class LinkedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkedItem;

  @NonNull
  public final TextView linkedItemBarcode;

  @NonNull
  public final RelativeLayout linkedItemDivider;

  @NonNull
  public final TextView linkedItemLevel;

  @NonNull
  public final ImageView linkedItemRadio;

  @NonNull
  public final TextView linkedItemTitle;

  private LinkedItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linkedItem,
      @NonNull TextView linkedItemBarcode, @NonNull RelativeLayout linkedItemDivider,
      @NonNull TextView linkedItemLevel, @NonNull ImageView linkedItemRadio,
      @NonNull TextView linkedItemTitle) {
    this.rootView = rootView;
    this.linkedItem = linkedItem;
    this.linkedItemBarcode = linkedItemBarcode;
    this.linkedItemDivider = linkedItemDivider;
    this.linkedItemLevel = linkedItemLevel;
    this.linkedItemRadio = linkedItemRadio;
    this.linkedItemTitle = linkedItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast directly instead of being found by ID, so this field can never cause the
      // missing-view exception. A root that is not a LinearLayout throws ClassCastException here,
      // before any child is searched.
      LinearLayout linkedItem = (LinearLayout) rootView;

      // From here on, each step records its ID before searching, so a break reports the first of
      // the five children that is absent. For example, with barcode present and divider missing,
      // the message names linked_item_divider.
      id = R.id.linked_item_barcode;
      TextView linkedItemBarcode = rootView.findViewById(id);
      if (linkedItemBarcode == null) {
        break missingId;
      }

      id = R.id.linked_item_divider;
      // If the view with this ID exists but is not a RelativeLayout, the assignment throws
      // ClassCastException instead of taking the break.
      RelativeLayout linkedItemDivider = rootView.findViewById(id);
      if (linkedItemDivider == null) {
        break missingId;
      }

      id = R.id.linked_item_level;
      TextView linkedItemLevel = rootView.findViewById(id);
      if (linkedItemLevel == null) {
        break missingId;
      }

      id = R.id.linked_item_radio;
      ImageView linkedItemRadio = rootView.findViewById(id);
      if (linkedItemRadio == null) {
        break missingId;
      }

      id = R.id.linked_item_title;
      TextView linkedItemTitle = rootView.findViewById(id);
      if (linkedItemTitle == null) {
        break missingId;
      }

      return new LinkedItemBinding((LinearLayout) rootView, linkedItem, linkedItemBarcode,
          linkedItemDivider, linkedItemLevel, linkedItemRadio, linkedItemTitle);
    }
    // Reached only by a break; the exception carries the readable name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
