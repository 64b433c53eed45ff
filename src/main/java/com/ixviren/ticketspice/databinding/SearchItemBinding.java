/*
 * Wraps the search_item layout: the LinearLayout root, also exposed as searchItemButton, plus
 * three TextViews and an ImageView. inflate builds the tree and passes it to bind; bind throws
 * unless each required child is found, so callers can use every field without null checks.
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

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchItemBarcode;

  /**
   * Not a child view: bind assigns the root itself, so searchItemButton and getRoot return one and
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout searchItemButton;

  @NonNull
  public final ImageView searchItemCheckedIcon;

  @NonNull
  public final TextView searchItemLevel;

  @NonNull
  public final TextView searchItemTitle;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView searchItemBarcode,
      @NonNull LinearLayout searchItemButton, @NonNull ImageView searchItemCheckedIcon,
      @NonNull TextView searchItemLevel, @NonNull TextView searchItemTitle) {
    this.rootView = rootView;
    this.searchItemBarcode = searchItemBarcode;
    this.searchItemButton = searchItemButton;
    this.searchItemCheckedIcon = searchItemCheckedIcon;
    this.searchItemLevel = searchItemLevel;
    this.searchItemTitle = searchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookup order is barcode, checked icon, level, title; e.g. if only the title is missing,
    // three lookups succeed and id is search_item_title at the break.
    missingId: {
      id = R.id.search_item_barcode;
      TextView searchItemBarcode = rootView.findViewById(id);
      if (searchItemBarcode == null) {
        break missingId;
      }

      // The cast sits between lookups, so for a root that is not a LinearLayout a missing barcode
      // gives NullPointerException, while a present barcode leads to ClassCastException here.
      LinearLayout searchItemButton = (LinearLayout) rootView;

      id = R.id.search_item_checked_icon;
      ImageView searchItemCheckedIcon = rootView.findViewById(id);
      if (searchItemCheckedIcon == null) {
        break missingId;
      }

      id = R.id.search_item_level;
      TextView searchItemLevel = rootView.findViewById(id);
      if (searchItemLevel == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = rootView.findViewById(id);
      if (searchItemTitle == null) {
        break missingId;
      }

      return new SearchItemBinding((LinearLayout) rootView, searchItemBarcode, searchItemButton,
          searchItemCheckedIcon, searchItemLevel, searchItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
