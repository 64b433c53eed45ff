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
 * Holds the back icon of the photo_toolbar layout; the root must be an AndroidX Toolbar.
 */
public final class PhotoToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView photoBackIcon;

  private PhotoToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView photoBackIcon) {
    this.rootView = rootView;
    this.photoBackIcon = photoBackIcon;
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
  public static PhotoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PhotoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.photo_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoToolbarBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID of the icon that was not found.
    missingId: {
      id = R.id.photo_back_icon;
      ImageView photoBackIcon = rootView.findViewById(id);
      if (photoBackIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not an AndroidX Toolbar.
      return new PhotoToolbarBinding((Toolbar) rootView, photoBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
