/*
 * Gives typed access to the bottom_sheet layout: a LinearLayout root and one RelativeLayout child
 * found by ID. inflate builds the view tree and hands it to bind, which checks for that child and
 * casts the root before creating the holder.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout moreEdit;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout moreEdit) {
    this.rootView = rootView;
    this.moreEdit = moreEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that the layout's own root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one view is required, so a break here can only mean that the more_edit ID was not
    // found.
    missingId: {
      id = R.id.more_edit;
      RelativeLayout moreEdit = rootView.findViewById(id);
      if (moreEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout.
      return new BottomSheetBinding((LinearLayout) rootView, moreEdit);
    }
    // The failure message carries the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
