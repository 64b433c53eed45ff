/*
 * Gives typed access to the expandable_header layout: a RelativeLayout root with an ImageView and
 * a TextView found by ID. inflate creates the tree and passes its root to bind. bind checks both
 * children in turn and only then builds the holder with final fields.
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

public final class ExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandableHeaderIcon;

  @NonNull
  public final TextView expandableHeaderTitle;

  private ExpandableHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandableHeaderIcon, @NonNull TextView expandableHeaderTitle) {
    this.rootView = rootView;
    this.expandableHeaderIcon = expandableHeaderIcon;
    this.expandableHeaderTitle = expandableHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, the next lines add
    // it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.expandable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up before the title. If both are missing, only the icon's ID is reported,
    // because the first failed check breaks out at once.
    missingId: {
      id = R.id.expandable_header_icon;
      ImageView expandableHeaderIcon = rootView.findViewById(id);
      if (expandableHeaderIcon == null) {
        break missingId;
      }

      id = R.id.expandable_header_title;
      TextView expandableHeaderTitle = rootView.findViewById(id);
      if (expandableHeaderTitle == null) {
        break missingId;
      }

      return new ExpandableHeaderBinding((RelativeLayout) rootView, expandableHeaderIcon,
          expandableHeaderTitle);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
