/*
 * Binds the simple_list_item layout, whose root is itself the TextView, so rootView and
 * simpleListItemTv refer to the same view object. inflate builds the layout and hands its root to
 * bind, which needs no ID lookup.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SimpleListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView simpleListItemTv;

  private SimpleListItemBinding(@NonNull TextView rootView, @NonNull TextView simpleListItemTv) {
    this.rootView = rootView;
    this.simpleListItemTv = simpleListItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the TextView root is returned. Attaching afterwards requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given root is not a TextView.
    TextView simpleListItemTv = (TextView) rootView;

    return new SimpleListItemBinding((TextView) rootView, simpleListItemTv);
  }
}
