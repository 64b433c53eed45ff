package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * Holds the views of the linked_item_title layout, whose root is a LinearLayout that is also
 * exposed as linkedItem.
 */
public final class LinkedItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkedItem;

  @NonNull
  public final ImageView linkedTitleRadio;

  private LinkedItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkedItem, @NonNull ImageView linkedTitleRadio) {
    this.rootView = rootView;
    this.linkedItem = linkedItem;
    this.linkedTitleRadio = linkedTitleRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LinkedItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LinkedItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The hierarchy is always inflated unattached; attaching happens below with addView, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.linked_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedItemTitleBinding bind(@NonNull View rootView) {
    // The root itself serves as linkedItem, so this cast throws ClassCastException if the passed
    // view is not a LinearLayout.
    LinearLayout linkedItem = (LinearLayout) rootView;

    int id;
    // Each lookup sets id before checking, so on a break id names the view that was missing.
    missingId: {
      id = R.id.linked_title_radio;
      ImageView linkedTitleRadio = rootView.findViewById(id);
      if (linkedTitleRadio == null) {
        break missingId;
      }

      return new LinkedItemTitleBinding((LinearLayout) rootView, linkedItem, linkedTitleRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by resource name, not number, to make the failing layout obvious.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
