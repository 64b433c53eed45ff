/*
 * Wraps the setup_auto_return layout: a RelativeLayout root with a TextView and an ImageView.
 * inflate produces the view tree, bind looks up both children by id and throws if either is
 * missing, and the resulting holder keeps final references for callers.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupAutoReturnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView setupAutoReturn;

  @NonNull
  public final ImageView setupAutoReturnCheckmark;

  private SetupAutoReturnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView setupAutoReturn, @NonNull ImageView setupAutoReturnCheckmark) {
    this.rootView = rootView;
    this.setupAutoReturn = setupAutoReturn;
    this.setupAutoReturnCheckmark = setupAutoReturnCheckmark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller adds getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static SetupAutoReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it without a check.
   */
  @NonNull
  public static SetupAutoReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setup_auto_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupAutoReturnBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run setup_auto_return then setup_auto_return_checkmark; if both are missing, only
    // the first is named in the exception.
    missingId: {
      id = R.id.setup_auto_return;
      TextView setupAutoReturn = rootView.findViewById(id);
      if (setupAutoReturn == null) {
        break missingId;
      }

      id = R.id.setup_auto_return_checkmark;
      ImageView setupAutoReturnCheckmark = rootView.findViewById(id);
      if (setupAutoReturnCheckmark == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeeded.
      return new SetupAutoReturnBinding((RelativeLayout) rootView, setupAutoReturn,
          setupAutoReturnCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
