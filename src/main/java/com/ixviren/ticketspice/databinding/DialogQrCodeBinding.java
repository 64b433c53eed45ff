/*
 * Gives typed access to the dialog_qr_code layout: a RelativeLayout root holding one ImageView
 * found by the dialog_qr_image ID. Callers get the holder from an inflate overload or from bind on
 * an existing view, and either path fails at once if the image view is absent.
 */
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

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogQrImage;

  private DialogQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogQrImage) {
    this.rootView = rootView;
    this.dialogQrImage = dialogQrImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If this view is absent, the id set here is the one the exception below reports.
      id = R.id.dialog_qr_image;
      ImageView dialogQrImage = rootView.findViewById(id);
      if (dialogQrImage == null) {
        break missingId;
      }

      return new DialogQrCodeBinding((RelativeLayout) rootView, dialogQrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so the @NonNull result always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
