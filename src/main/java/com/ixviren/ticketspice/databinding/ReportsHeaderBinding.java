package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * Holds the disclosure icon and date text of the reports_header layout, rooted in a
 * ConstraintLayout.
 */
public final class ReportsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportsItemDisclosure;

  @NonNull
  public final TextView tvDate;

  private ReportsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reportsItemDisclosure, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.reportsItemDisclosure = reportsItemDisclosure;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ReportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ReportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.reports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Disclosure icon is looked up before the date; id is set before each, so the first missing
    // view is the one reported.
    missingId: {
      id = R.id.reports_item_disclosure;
      ImageView reportsItemDisclosure = rootView.findViewById(id);
      if (reportsItemDisclosure == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a ConstraintLayout.
      return new ReportsHeaderBinding((ConstraintLayout) rootView, reportsItemDisclosure, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, when id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
