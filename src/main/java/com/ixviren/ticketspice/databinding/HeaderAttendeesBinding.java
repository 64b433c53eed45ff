/*
 * Gives typed access to the header_attendees layout: a RelativeLayout root and one TextView found
 * by ID, with the root also exposed as a public field. bind looks up the TextView, reuses the root
 * for the second field and builds the holder. Both inflate overloads end in bind.
 */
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

public final class HeaderAttendeesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attendeesCheckedCount;

  /**
   * Always the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout attendeesHeaderView;

  private HeaderAttendeesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attendeesCheckedCount, @NonNull RelativeLayout attendeesHeaderView) {
    this.rootView = rootView;
    this.attendeesCheckedCount = attendeesCheckedCount;
    this.attendeesHeaderView = attendeesHeaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAttendeesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.attendees_checked_count;
      TextView attendeesCheckedCount = rootView.findViewById(id);
      if (attendeesCheckedCount == null) {
        break missingId;
      }

      // No lookup is made for this field; the passed root is cast and used directly, so it can
      // never be reported as missing.
      RelativeLayout attendeesHeaderView = (RelativeLayout) rootView;

      // The first and third constructor arguments are the same root view.
      return new HeaderAttendeesBinding((RelativeLayout) rootView, attendeesCheckedCount,
          attendeesHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
