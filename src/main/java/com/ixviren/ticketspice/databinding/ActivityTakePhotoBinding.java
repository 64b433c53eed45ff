/*
 * Binds the photo capture screen's views to typed fields: a SurfaceView, two RelativeLayout
 * containers for controls and overlay, and three ImageViews. Either inflate overload inflates
 * activity_take_photo and hands the root to bind. bind looks up the six ids in field order and
 * returns a populated instance, or throws naming the first id whose lookup returned null. No
 * listeners, surface callbacks or camera setup happen here; the class only stores references.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraControls;

  @NonNull
  public final RelativeLayout cameraOverlay;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView iconFlashlight;

  /**
   * The SurfaceView is only stored. Creating its surface and drawing into it are left to whatever
   * code holds this binding.
   */
  @NonNull
  public final SurfaceView takePhotoSurface;

  @NonNull
  public final ImageView tmpImageView;

  private ActivityTakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraControls, @NonNull RelativeLayout cameraOverlay,
      @NonNull ImageView captureButton, @NonNull ImageView iconFlashlight,
      @NonNull SurfaceView takePhotoSurface, @NonNull ImageView tmpImageView) {
    this.rootView = rootView;
    this.cameraControls = cameraControls;
    this.cameraOverlay = cameraOverlay;
    this.captureButton = captureButton;
    this.iconFlashlight = iconFlashlight;
    this.takePhotoSurface = takePhotoSurface;
    this.tmpImageView = tmpImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by the addView below, so a
    // true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so the shared throw after this block reports exactly the
    // view that was missing. Example: if icon_flashlight is absent, the three earlier views bind,
    // id is R.id.icon_flashlight, and the message names it.
    missingId: {
      id = R.id.camera_controls;
      RelativeLayout cameraControls = rootView.findViewById(id);
      if (cameraControls == null) {
        break missingId;
      }

      id = R.id.camera_overlay;
      RelativeLayout cameraOverlay = rootView.findViewById(id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageView captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.icon_flashlight;
      ImageView iconFlashlight = rootView.findViewById(id);
      if (iconFlashlight == null) {
        break missingId;
      }

      id = R.id.take_photo_surface;
      // Each typed lookup casts on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of the missing-view message.
      SurfaceView takePhotoSurface = rootView.findViewById(id);
      if (takePhotoSurface == null) {
        break missingId;
      }

      id = R.id.tmp_image_view;
      ImageView tmpImageView = rootView.findViewById(id);
      if (tmpImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. The arguments must match the
      // constructor's parameter order.
      return new ActivityTakePhotoBinding((RelativeLayout) rootView, cameraControls, cameraOverlay,
          captureButton, iconFlashlight, takePhotoSurface, tmpImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
