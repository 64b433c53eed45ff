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

/**
 * Holds the scan icon of the menu layout, rooted in a RelativeLayout.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuScanIcon;

  private MenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuScanIcon) {
    this.rootView = rootView;
    this.menuScanIcon = menuScanIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID of the icon that was not found.
    missingId: {
      id = R.id.menu_scan_icon;
      ImageView menuScanIcon = rootView.findViewById(id);
      if (menuScanIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout.
      return new MenuBinding((RelativeLayout) rootView, menuScanIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
