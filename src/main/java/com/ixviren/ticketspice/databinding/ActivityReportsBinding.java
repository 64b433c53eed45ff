/*
 * Wraps the reports layout, a RelativeLayout holding a result list, a pull-to-refresh container
 * and an included toolbar, so callers reach those views through typed fields instead of repeated
 * lookups. Callers get an instance from inflate, which builds the view tree and hands it to bind,
 * or from bind directly on a tree they already hold. bind checks each required view in turn and
 * stops at the first one that is absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityReportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView linkedResultList;

  @NonNull
  public final ReportsToolbarBinding reportsToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has succeeded and so never stores a null field.
   */
  private ActivityReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView linkedResultList, @NonNull ReportsToolbarBinding reportsToolbar,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.linkedResultList = linkedResultList;
    this.reportsToolbar = reportsToolbar;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from the
    // parent without adding the view; the add happens only in the next step, so a null parent
    // works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first view not found, and the lines after the block turn it into the
    // error text.
    missingId: {
      id = R.id.linked_result_list;
      RecyclerView linkedResultList = rootView.findViewById(id);
      if (linkedResultList == null) {
        break missingId;
      }

      id = R.id.reports_toolbar;
      View reportsToolbar = rootView.findViewById(id);
      if (reportsToolbar == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and then wrapped in its own binding type.
      ReportsToolbarBinding binding_reportsToolbar = ReportsToolbarBinding.bind(reportsToolbar);

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityReportsBinding((RelativeLayout) rootView, linkedResultList,
          binding_reportsToolbar, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
