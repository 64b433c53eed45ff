/*
 * Binds the setup_ticket_levels layout: a RelativeLayout root containing a TextView title and five
 * level sections, primary, second, third, fourth and fifth. Each section is a RelativeLayout
 * container paired with an ExpandableListView. inflate creates the layout and passes its root to
 * bind, and bind can also be called on an existing root. bind looks up all eleven children by ID
 * in a fixed order and constructs the binding only after every lookup succeeds, so no field is
 * null. The binding holds only these final references and no other state.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupTicketLevelsBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as RelativeLayout, narrowing the View return type of ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared in alphabetical order of their names, not in level order, and the
   * constructor and bind follow that same order.
   */
  @NonNull
  public final ExpandableListView fifthLevelsExpandableList;

  @NonNull
  public final RelativeLayout fifthLevelsView;

  @NonNull
  public final ExpandableListView fourthLevelsExpandableList;

  @NonNull
  public final RelativeLayout fourthLevelsView;

  @NonNull
  public final ExpandableListView primaryLevelsExpandableList;

  @NonNull
  public final RelativeLayout primaryLevelsView;

  @NonNull
  public final ExpandableListView secondLevelsExpandableList;

  @NonNull
  public final RelativeLayout secondLevelsView;

  @NonNull
  public final TextView setupLevelsTitle;

  @NonNull
  public final ExpandableListView thirdLevelsExpandableList;

  @NonNull
  public final RelativeLayout thirdLevelsView;

  /**
   * The parameter order must match the argument order in bind exactly. Several parameters share a
   * type, so a swap would compile but bind the wrong view.
   */
  private SetupTicketLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView fifthLevelsExpandableList,
      @NonNull RelativeLayout fifthLevelsView,
      @NonNull ExpandableListView fourthLevelsExpandableList,
      @NonNull RelativeLayout fourthLevelsView,
      @NonNull ExpandableListView primaryLevelsExpandableList,
      @NonNull RelativeLayout primaryLevelsView,
      @NonNull ExpandableListView secondLevelsExpandableList,
      @NonNull RelativeLayout secondLevelsView, @NonNull TextView setupLevelsTitle,
      @NonNull ExpandableListView thirdLevelsExpandableList,
      @NonNull RelativeLayout thirdLevelsView) {
    this.rootView = rootView;
    this.fifthLevelsExpandableList = fifthLevelsExpandableList;
    this.fifthLevelsView = fifthLevelsView;
    this.fourthLevelsExpandableList = fourthLevelsExpandableList;
    this.fourthLevelsView = fourthLevelsView;
    this.primaryLevelsExpandableList = primaryLevelsExpandableList;
    this.primaryLevelsView = primaryLevelsView;
    this.secondLevelsExpandableList = secondLevelsExpandableList;
    this.secondLevelsView = secondLevelsView;
    this.setupLevelsTitle = setupLevelsTitle;
    this.thirdLevelsExpandableList = thirdLevelsExpandableList;
    this.thirdLevelsView = thirdLevelsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupTicketLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupTicketLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned and given to bind. When
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.setup_ticket_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupTicketLevelsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups breaks out on null with id still set to that lookup's ID. For
    // instance, if second_levels_view is absent, the first seven lookups run, the eighth breaks,
    // and the title and third-level views are not checked.
    missingId: {
      id = R.id.fifth_levels_expandable_list;
      ExpandableListView fifthLevelsExpandableList = rootView.findViewById(id);
      if (fifthLevelsExpandableList == null) {
        break missingId;
      }

      id = R.id.fifth_levels_view;
      RelativeLayout fifthLevelsView = rootView.findViewById(id);
      if (fifthLevelsView == null) {
        break missingId;
      }

      id = R.id.fourth_levels_expandable_list;
      ExpandableListView fourthLevelsExpandableList = rootView.findViewById(id);
      if (fourthLevelsExpandableList == null) {
        break missingId;
      }

      id = R.id.fourth_levels_view;
      RelativeLayout fourthLevelsView = rootView.findViewById(id);
      if (fourthLevelsView == null) {
        break missingId;
      }

      id = R.id.primary_levels_expandable_list;
      ExpandableListView primaryLevelsExpandableList = rootView.findViewById(id);
      if (primaryLevelsExpandableList == null) {
        break missingId;
      }

      id = R.id.primary_levels_view;
      RelativeLayout primaryLevelsView = rootView.findViewById(id);
      if (primaryLevelsView == null) {
        break missingId;
      }

      id = R.id.second_levels_expandable_list;
      ExpandableListView secondLevelsExpandableList = rootView.findViewById(id);
      if (secondLevelsExpandableList == null) {
        break missingId;
      }

      id = R.id.second_levels_view;
      RelativeLayout secondLevelsView = rootView.findViewById(id);
      if (secondLevelsView == null) {
        break missingId;
      }

      id = R.id.setup_levels_title;
      TextView setupLevelsTitle = rootView.findViewById(id);
      if (setupLevelsTitle == null) {
        break missingId;
      }

      id = R.id.third_levels_expandable_list;
      ExpandableListView thirdLevelsExpandableList = rootView.findViewById(id);
      if (thirdLevelsExpandableList == null) {
        break missingId;
      }

      id = R.id.third_levels_view;
      RelativeLayout thirdLevelsView = rootView.findViewById(id);
      if (thirdLevelsView == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The cast requires the root to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new SetupTicketLevelsBinding((RelativeLayout) rootView, fifthLevelsExpandableList,
          fifthLevelsView, fourthLevelsExpandableList, fourthLevelsView,
          primaryLevelsExpandableList, primaryLevelsView, secondLevelsExpandableList,
          secondLevelsView, setupLevelsTitle, thirdLevelsExpandableList, thirdLevelsView);
    }
    // The failing ID is turned into its package:type/entry resource name so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
