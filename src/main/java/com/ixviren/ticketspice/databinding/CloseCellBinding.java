/*
 * Gives typed access to the close_cell layout: a RelativeLayout root and the one ImageView found
 * under the setup_item_checkmark ID. The inflate overloads produce the view tree and pass it to
 * bind, which builds the holder only after that ImageView is found.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class CloseCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView setupItemCheckmark;

  private CloseCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView setupItemCheckmark) {
    this.rootView = rootView;
    this.setupItemCheckmark = setupItemCheckmark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params at this point. Adding the root to it
    // happens below, only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.close_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.setup_item_checkmark;
      ImageView setupItemCheckmark = rootView.findViewById(id);
      if (setupItemCheckmark == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even if the checkmark is present.
      return new CloseCellBinding((RelativeLayout) rootView, setupItemCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
