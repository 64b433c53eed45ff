package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * Holds the title and the scanned and total count text views of the reports_expandable_list_item
 * layout, rooted in a RelativeLayout.
 */
public final class ReportsExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reportsExpandableListTitle;

  @NonNull
  public final TextView ticketScannedCount;

  @NonNull
  public final TextView ticketTotalCount;

  private ReportsExpandableListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reportsExpandableListTitle, @NonNull TextView ticketScannedCount,
      @NonNull TextView ticketTotalCount) {
    this.rootView = rootView;
    this.reportsExpandableListTitle = reportsExpandableListTitle;
    this.ticketScannedCount = ticketScannedCount;
    this.ticketTotalCount = ticketTotalCount;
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
  public static ReportsExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ReportsExpandableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.reports_expandable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsExpandableListItemBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in order: title, scanned count, total count. id is set before each, so if
    // for example the scanned count is absent, its ID is reported even when the total count is
    // also missing.
    missingId: {
      id = R.id.reports_expandable_list_title;
      TextView reportsExpandableListTitle = rootView.findViewById(id);
      if (reportsExpandableListTitle == null) {
        break missingId;
      }

      id = R.id.ticket_scanned_count;
      TextView ticketScannedCount = rootView.findViewById(id);
      if (ticketScannedCount == null) {
        break missingId;
      }

      id = R.id.ticket_total_count;
      TextView ticketTotalCount = rootView.findViewById(id);
      if (ticketTotalCount == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a RelativeLayout.
      return new ReportsExpandableListItemBinding((RelativeLayout) rootView,
          reportsExpandableListTitle, ticketScannedCount, ticketTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, when id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
