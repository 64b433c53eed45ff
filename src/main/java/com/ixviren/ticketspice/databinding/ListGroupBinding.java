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
 * Holds the title and icon views of the list_group layout, rooted in a RelativeLayout.
 */
public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandableListTitle;

  @NonNull
  public final ImageView expandableListTitleIcon;

  private ListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandableListTitle, @NonNull ImageView expandableListTitleIcon) {
    this.rootView = rootView;
    this.expandableListTitle = expandableListTitle;
    this.expandableListTitleIcon = expandableListTitleIcon;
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
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and id is reassigned before each lookup, so the first missing
    // one is the one reported.
    missingId: {
      id = R.id.expandable_list_title;
      TextView expandableListTitle = rootView.findViewById(id);
      if (expandableListTitle == null) {
        break missingId;
      }

      id = R.id.expandable_list_title_icon;
      ImageView expandableListTitleIcon = rootView.findViewById(id);
      if (expandableListTitleIcon == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a RelativeLayout.
      return new ListGroupBinding((RelativeLayout) rootView, expandableListTitle,
          expandableListTitleIcon);
    }
    // Only reached after a break, when id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
