/*
 * View binding for the activity_edit_toolbar layout, whose root is a Toolbar with no child views
 * bound, so the binding holds only that root.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityEditToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ActivityEditToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_edit_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditToolbarBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check and the cast below are the method's only
    // validation; the cast throws ClassCastException for a view that is not a Toolbar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityEditToolbarBinding((Toolbar) rootView);
  }
}
