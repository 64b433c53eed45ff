/*
 * View binding for the activity_edit_order layout, whose root is a ConstraintLayout. bind wraps
 * the edit_toolbar view in an ActivityEditToolbarBinding, then finds the WebView, the loading
 * overlay and its text. It builds the binding only when all of them are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityEditOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the toolbar; ActivityEditToolbarBinding.bind casts the view it is given
   * to Toolbar, so edit_toolbar must be a Toolbar.
   */
  @NonNull
  public final ActivityEditToolbarBinding editToolbar;

  @NonNull
  public final WebView editWebView;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final TextView loadingText;

  private ActivityEditOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityEditToolbarBinding editToolbar, @NonNull WebView editWebView,
      @NonNull RelativeLayout loadingOverlay, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.editToolbar = editToolbar;
    this.editWebView = editWebView;
    this.loadingOverlay = loadingOverlay;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation; it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_edit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.edit_toolbar;
      View editToolbar = rootView.findViewById(id);
      if (editToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the WebView lookup, so a wrong view type here throws
      // ClassCastException before any missing-view report for the later ids.
      ActivityEditToolbarBinding binding_editToolbar = ActivityEditToolbarBinding.bind(editToolbar);

      id = R.id.edit_web_view;
      WebView editWebView = rootView.findViewById(id);
      if (editWebView == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      RelativeLayout loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityEditOrderBinding((ConstraintLayout) rootView, binding_editToolbar,
          editWebView, loadingOverlay, loadingText);
    }
    // id holds the failed lookup, and getResourceName gives its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
