/*
 * Binds the activity_linked_tickets layout. inflate builds the tree, and bind resolves the group
 * check-in button, the result list and the linked_toolbar subtree, wrapping that subtree with
 * LinkedToolbarBinding.bind. The private constructor then stores them. The three lookups run in
 * that order, and the first missing one ends binding with a NullPointerException naming its
 * resource.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityLinkedTicketsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button groupCheckinButton;

  @NonNull
  public final RecyclerView linkedResultList;

  @NonNull
  public final LinkedToolbarBinding linkedToolbar;

  private ActivityLinkedTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button groupCheckinButton, @NonNull RecyclerView linkedResultList,
      @NonNull LinkedToolbarBinding linkedToolbar) {
    this.rootView = rootView;
    this.groupCheckinButton = groupCheckinButton;
    this.linkedResultList = linkedResultList;
    this.linkedToolbar = linkedToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so parent only supplies LayoutParams and the explicit
    // addView below does the attaching; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_linked_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.group_checkin_button;
      Button groupCheckinButton = rootView.findViewById(id);
      if (groupCheckinButton == null) {
        break missingId;
      }

      id = R.id.linked_result_list;
      RecyclerView linkedResultList = rootView.findViewById(id);
      if (linkedResultList == null) {
        break missingId;
      }

      id = R.id.linked_toolbar;
      // Fetched as a plain View and turned into the nested binding on the next line; only a
      // missing view is reported here.
      View linkedToolbar = rootView.findViewById(id);
      if (linkedToolbar == null) {
        break missingId;
      }
      LinkedToolbarBinding binding_linkedToolbar = LinkedToolbarBinding.bind(linkedToolbar);

      // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityLinkedTicketsBinding((RelativeLayout) rootView, groupCheckinButton,
          linkedResultList, binding_linkedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
