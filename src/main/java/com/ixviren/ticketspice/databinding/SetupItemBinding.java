/*
 * Wraps the setup_item layout: a RelativeLayout root, an ImageView and a TextView. The inflate
 * overloads build the tree and call bind, which looks both children up by id, throws if one is
 * missing, and otherwise returns a holder whose fields never change.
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

public final class SetupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView setupItemCheckmark;

  @NonNull
  public final TextView setupItemTitle;

  private SetupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView setupItemCheckmark, @NonNull TextView setupItemTitle) {
    this.rootView = rootView;
    this.setupItemCheckmark = setupItemCheckmark;
    this.setupItemTitle = setupItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    View root = inflater.inflate(R.layout.setup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // The checkmark is looked up before the title, so if both are missing the exception names
    // setup_item_checkmark.
    missingId: {
      id = R.id.setup_item_checkmark;
      ImageView setupItemCheckmark = rootView.findViewById(id);
      if (setupItemCheckmark == null) {
        break missingId;
      }

      id = R.id.setup_item_title;
      TextView setupItemTitle = rootView.findViewById(id);
      if (setupItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise ClassCastException is thrown here after both
      // lookups.
      return new SetupItemBinding((RelativeLayout) rootView, setupItemCheckmark, setupItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
