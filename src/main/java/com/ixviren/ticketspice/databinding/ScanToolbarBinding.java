/*
 * Inflates or wraps the scan_toolbar layout and holds typed references to its Toolbar root and
 * three ImageViews, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which does every lookup once, so a binding exists only when all three views were found;
 * after that the fields never change.
 */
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

public final class ScanToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView flashlightIcon;

  @NonNull
  public final ImageView gearIcon;

  @NonNull
  public final ImageView scanBackIcon;

  private ScanToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView flashlightIcon,
      @NonNull ImageView gearIcon, @NonNull ImageView scanBackIcon) {
    this.rootView = rootView;
    this.flashlightIcon = flashlightIcon;
    this.gearIcon = gearIcon;
    this.scanBackIcon = scanBackIcon;
  }

  /**
   * Returns the same Toolbar that bind received, so adding it to a hierarchy adds every bound icon
   * with it.
   */
  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly;
   * the inflater always gets false, so a non-null parent only supplies layout params and attaching
   * is left to addView.
   */
  @NonNull
  public static ScanToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Checks run flashlight, gear, back; if the flashlight and gear icons are both absent, the
    // break happens at the first, so the message names flashlight_icon only.
    missingId: {
      id = R.id.flashlight_icon;
      ImageView flashlightIcon = rootView.findViewById(id);
      if (flashlightIcon == null) {
        break missingId;
      }

      id = R.id.gear_icon;
      ImageView gearIcon = rootView.findViewById(id);
      if (gearIcon == null) {
        break missingId;
      }

      id = R.id.scan_back_icon;
      ImageView scanBackIcon = rootView.findViewById(id);
      if (scanBackIcon == null) {
        break missingId;
      }

      // The cast needs the passed view to be a Toolbar; any other root type throws
      // ClassCastException here, after the three lookups have succeeded.
      return new ScanToolbarBinding((Toolbar) rootView, flashlightIcon, gearIcon, scanBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
