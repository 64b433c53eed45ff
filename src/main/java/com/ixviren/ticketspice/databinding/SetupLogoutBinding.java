/*
 * Wraps the setup_logout layout, a RelativeLayout root holding one Button, and hands out both
 * after bind has found the Button.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button logOutButton;

  private SetupLogoutBinding(@NonNull RelativeLayout rootView, @NonNull Button logOutButton) {
    this.rootView = rootView;
    this.logOutButton = logOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true addView does it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.setup_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupLogoutBinding bind(@NonNull View rootView) {
    // With a single required view the id is checked directly; a missing log_out_button throws
    // NullPointerException naming that resource.
    int id = R.id.log_out_button;
    // findViewById is generic, so if log_out_button is not a Button this assignment throws
    // ClassCastException rather than returning null.
    Button logOutButton = rootView.findViewById(id);
    if (logOutButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    return new SetupLogoutBinding((RelativeLayout) rootView, logOutButton);
  }
}
