/*
 * Gives typed access to the fragment_attendees layout: a LinearLayout root containing one
 * RecyclerView found under the attendees_not_checked ID. The inflate overloads build the tree, and
 * bind turns it into the holder, throwing if that RecyclerView is missing.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class FragmentAttendeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attendeesNotChecked;

  private FragmentAttendeesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendeesNotChecked) {
    this.rootView = rootView;
    this.attendeesNotChecked = attendeesNotChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful where no container is known yet; the root is left detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply to the root
    // without attaching it yet.
    View root = inflater.inflate(R.layout.fragment_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.attendees_not_checked;
      RecyclerView attendeesNotChecked = rootView.findViewById(id);
      if (attendeesNotChecked == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentAttendeesBinding((LinearLayout) rootView, attendeesNotChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
