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

/**
 * Holds the icon and text views of the report_item layout, rooted in a LinearLayout.
 */
public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportItemIcon;

  @NonNull
  public final TextView reportItemTv;

  private ReportItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportItemIcon,
      @NonNull TextView reportItemTv) {
    this.rootView = rootView;
    this.reportItemIcon = reportItemIcon;
    this.reportItemTv = reportItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    int id;
    // Icon is looked up before text; id is set before each, so the first missing view is the one
    // reported.
    missingId: {
      id = R.id.report_item_icon;
      ImageView reportItemIcon = rootView.findViewById(id);
      if (reportItemIcon == null) {
        break missingId;
      }

      id = R.id.report_item_tv;
      TextView reportItemTv = rootView.findViewById(id);
      if (reportItemTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a LinearLayout.
      return new ReportItemBinding((LinearLayout) rootView, reportItemIcon, reportItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, when id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
