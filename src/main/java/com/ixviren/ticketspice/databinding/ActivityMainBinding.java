/*
 * Binds the activity_main layout, rooted at a FrameLayout, to nine typed child fields: four
 * LinearLayouts, a Button, a RelativeLayout, a ListView and two TextViews. inflate produces the
 * tree and delegates to bind, which resolves each child by ID in a fixed sequence. It builds the
 * binding through the private constructor only when all nine are present. A missing child raises a
 * NullPointerException carrying its resource name, and none of the children is wrapped in a nested
 * binding.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed FrameLayout; bind's cast makes a FrameLayout
   * root a requirement.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attendeesLinearLayout;

  @NonNull
  public final Button expandPageNames;

  @NonNull
  public final RelativeLayout namesListOverlay;

  @NonNull
  public final ListView pageNamesList;

  @NonNull
  public final TextView primaryPageName;

  @NonNull
  public final LinearLayout reportsLinearLayout;

  @NonNull
  public final LinearLayout scanLinearLayout;

  @NonNull
  public final TextView scanningForTitle;

  @NonNull
  public final LinearLayout searchLinearLayout;

  /**
   * Stores references only; four arguments share LinearLayout and two share TextView, so bind must
   * keep the positional order or views get swapped without a compile error.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout attendeesLinearLayout, @NonNull Button expandPageNames,
      @NonNull RelativeLayout namesListOverlay, @NonNull ListView pageNamesList,
      @NonNull TextView primaryPageName, @NonNull LinearLayout reportsLinearLayout,
      @NonNull LinearLayout scanLinearLayout, @NonNull TextView scanningForTitle,
      @NonNull LinearLayout searchLinearLayout) {
    this.rootView = rootView;
    this.attendeesLinearLayout = attendeesLinearLayout;
    this.expandPageNames = expandPageNames;
    this.namesListOverlay = namesListOverlay;
    this.pageNamesList = pageNamesList;
    this.primaryPageName = primaryPageName;
    this.reportsLinearLayout = reportsLinearLayout;
    this.scanLinearLayout = scanLinearLayout;
    this.scanningForTitle = scanningForTitle;
    this.searchLinearLayout = searchLinearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for LayoutParams and attaches separately, so a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the ID that came back null; for example, if page_names_list is
    // absent, the first three lookups pass, id becomes R.id.page_names_list, and the message after
    // the block names it.
    missingId: {
      id = R.id.attendees_linear_layout;
      LinearLayout attendeesLinearLayout = rootView.findViewById(id);
      if (attendeesLinearLayout == null) {
        break missingId;
      }

      id = R.id.expand_page_names;
      Button expandPageNames = rootView.findViewById(id);
      if (expandPageNames == null) {
        break missingId;
      }

      id = R.id.names_list_overlay;
      RelativeLayout namesListOverlay = rootView.findViewById(id);
      if (namesListOverlay == null) {
        break missingId;
      }

      id = R.id.page_names_list;
      ListView pageNamesList = rootView.findViewById(id);
      if (pageNamesList == null) {
        break missingId;
      }

      id = R.id.primary_page_name;
      TextView primaryPageName = rootView.findViewById(id);
      if (primaryPageName == null) {
        break missingId;
      }

      id = R.id.reports_linear_layout;
      LinearLayout reportsLinearLayout = rootView.findViewById(id);
      if (reportsLinearLayout == null) {
        break missingId;
      }

      id = R.id.scanLinearLayout;
      LinearLayout scanLinearLayout = rootView.findViewById(id);
      if (scanLinearLayout == null) {
        break missingId;
      }

      id = R.id.scanning_for_title;
      TextView scanningForTitle = rootView.findViewById(id);
      if (scanningForTitle == null) {
        break missingId;
      }

      id = R.id.searchLinearLayout;
      LinearLayout searchLinearLayout = rootView.findViewById(id);
      if (searchLinearLayout == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check, so a root of any other type throws
      // ClassCastException only after all nine lookups have passed.
      return new ActivityMainBinding((FrameLayout) rootView, attendeesLinearLayout, expandPageNames,
          namesListOverlay, pageNamesList, primaryPageName, reportsLinearLayout, scanLinearLayout,
          scanningForTitle, searchLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
