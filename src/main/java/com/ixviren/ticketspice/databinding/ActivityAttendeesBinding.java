/*
 * View binding for the activity_attendees layout, whose root is a RelativeLayout. inflate builds
 * the view tree and hands its root to bind. bind looks up the thirteen child views by id in a
 * fixed order and packs them, with the root, into an immutable binding. A missing view ends bind
 * with a NullPointerException naming that view's resource, so a layout edit that removes or
 * renames one of these ids fails at binding time rather than on first use.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixviren.ticketspice.R;

public final class ActivityAttendeesBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every public field is a view inside this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attendeesBack;

  @NonNull
  public final LinearLayout attendeesDateGroup;

  @NonNull
  public final TextView attendeesDateText;

  @NonNull
  public final LinearLayout attendeesFiltersLayout;

  @NonNull
  public final LinearLayout attendeesHeader;

  @NonNull
  public final TabLayout attendeesTabLayout;

  @NonNull
  public final TextView attendeesTimeText;

  @NonNull
  public final TextView attendeesTitle;

  @NonNull
  public final ViewPager attendeesViewPager;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTextView;

  @NonNull
  public final SearchView searchView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAttendeesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attendeesBack, @NonNull LinearLayout attendeesDateGroup,
      @NonNull TextView attendeesDateText, @NonNull LinearLayout attendeesFiltersLayout,
      @NonNull LinearLayout attendeesHeader, @NonNull TabLayout attendeesTabLayout,
      @NonNull TextView attendeesTimeText, @NonNull TextView attendeesTitle,
      @NonNull ViewPager attendeesViewPager, @NonNull RelativeLayout loadingOverlay,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarTextView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.attendeesBack = attendeesBack;
    this.attendeesDateGroup = attendeesDateGroup;
    this.attendeesDateText = attendeesDateText;
    this.attendeesFiltersLayout = attendeesFiltersLayout;
    this.attendeesHeader = attendeesHeader;
    this.attendeesTabLayout = attendeesTabLayout;
    this.attendeesTimeText = attendeesTimeText;
    this.attendeesTitle = attendeesTitle;
    this.attendeesViewPager = attendeesViewPager;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.progressBarTextView = progressBarTextView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's LayoutParams
    // without adding the root; the root is added below only on request. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated tree goes through the same
    // missing-view check as an existing one.
    return bind(root);
  }

  @NonNull
  public static ActivityAttendeesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match for the
      // id.
      id = R.id.attendees_back;
      ImageView attendeesBack = rootView.findViewById(id);
      if (attendeesBack == null) {
        break missingId;
      }

      id = R.id.attendees_date_group;
      LinearLayout attendeesDateGroup = rootView.findViewById(id);
      if (attendeesDateGroup == null) {
        break missingId;
      }

      id = R.id.attendees_date_text;
      TextView attendeesDateText = rootView.findViewById(id);
      if (attendeesDateText == null) {
        break missingId;
      }

      id = R.id.attendees_filters_layout;
      LinearLayout attendeesFiltersLayout = rootView.findViewById(id);
      if (attendeesFiltersLayout == null) {
        break missingId;
      }

      id = R.id.attendees_header;
      LinearLayout attendeesHeader = rootView.findViewById(id);
      if (attendeesHeader == null) {
        break missingId;
      }

      id = R.id.attendees_tab_layout;
      TabLayout attendeesTabLayout = rootView.findViewById(id);
      if (attendeesTabLayout == null) {
        break missingId;
      }

      id = R.id.attendees_time_text;
      TextView attendeesTimeText = rootView.findViewById(id);
      if (attendeesTimeText == null) {
        break missingId;
      }

      id = R.id.attendees_title;
      TextView attendeesTitle = rootView.findViewById(id);
      if (attendeesTitle == null) {
        break missingId;
      }

      id = R.id.attendees_view_pager;
      ViewPager attendeesViewPager = rootView.findViewById(id);
      if (attendeesViewPager == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      RelativeLayout loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_text_view;
      TextView progressBarTextView = rootView.findViewById(id);
      if (progressBarTextView == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, so the resource name reported for it is
      // searchView.
      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAttendeesBinding((RelativeLayout) rootView, attendeesBack,
          attendeesDateGroup, attendeesDateText, attendeesFiltersLayout, attendeesHeader,
          attendeesTabLayout, attendeesTimeText, attendeesTitle, attendeesViewPager, loadingOverlay,
          progressBar, progressBarTextView, searchView);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
