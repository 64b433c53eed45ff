package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * Holds the views of the linked_toolbar layout; the root must be an AndroidX Toolbar.
 */
public final class LinkedToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView linkedBackIcon;

  private LinkedToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView linkedBackIcon) {
    this.rootView = rootView;
    this.linkedBackIcon = linkedBackIcon;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LinkedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @param parent The optional parent to be used for the inflated view hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent parameter. If false, parent is only used to create
   *     the correct subclass of LayoutParams for the root view in the XML.
   */
  @NonNull
  public static LinkedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root rather than the parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.linked_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedToolbarBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID of the view that was not found.
    missingId: {
      id = R.id.linked_back_icon;
      ImageView linkedBackIcon = rootView.findViewById(id);
      if (linkedBackIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not an AndroidX Toolbar.
      return new LinkedToolbarBinding((Toolbar) rootView, linkedBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
