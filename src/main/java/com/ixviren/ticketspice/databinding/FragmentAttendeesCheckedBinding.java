/*
 * Gives typed access to the fragment_attendees_checked layout: a LinearLayout root and one
 * RecyclerView found under the attendees_checked ID. A holder comes either from inflate, which
 * always goes through bind, or from bind on an already inflated view. In both cases it exists only
 * when that RecyclerView was found.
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

public final class FragmentAttendeesCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attendeesChecked;

  private FragmentAttendeesCheckedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendeesChecked) {
    this.rootView = rootView;
    this.attendeesChecked = attendeesChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeesCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeesCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done here. The next lines add root to parent by hand only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_attendees_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeesCheckedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can only be taken for attendees_checked.
    missingId: {
      id = R.id.attendees_checked;
      RecyclerView attendeesChecked = rootView.findViewById(id);
      if (attendeesChecked == null) {
        break missingId;
      }

      return new FragmentAttendeesCheckedBinding((LinearLayout) rootView, attendeesChecked);
    }
    // A missing view surfaces as a NullPointerException whose message holds the readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
