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

/**
 * Holds the text and selection-icon views of the list_item layout, rooted in a RelativeLayout.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandableListItem;

  @NonNull
  public final ImageView expandableListItemSelected;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView expandableListItem,
      @NonNull ImageView expandableListItemSelected) {
    this.rootView = rootView;
    this.expandableListItem = expandableListItem;
    this.expandableListItemSelected = expandableListItemSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @param parent The optional parent to be used for the inflated view hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent parameter. If false, parent is only used to create
   *     the correct subclass of LayoutParams for the root view in the XML.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; the first view not found ends the block and is the one named
    // in the error.
    missingId: {
      id = R.id.expandable_list_item;
      TextView expandableListItem = rootView.findViewById(id);
      if (expandableListItem == null) {
        break missingId;
      }

      id = R.id.expandable_list_item_selected;
      ImageView expandableListItemSelected = rootView.findViewById(id);
      if (expandableListItemSelected == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a RelativeLayout.
      return new ListItemBinding((RelativeLayout) rootView, expandableListItem,
          expandableListItemSelected);
    }
    // Only reached after a break, when id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
