/*
 * Wraps the scan layout, a RelativeLayout root holding an included toolbar and a code scanner
 * view, in typed fields. inflate builds the tree and hands its root to bind; bind looks up the
 * toolbar and then the scanner view, and throws a NullPointerException with the resource name of
 * the first one that is absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ixviren.ticketspice.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScanToolbarBinding scanToolbar;

  @NonNull
  public final CodeScannerView scannerView;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ScanToolbarBinding scanToolbar, @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scanToolbar = scanToolbar;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; it is added to just when attachToParent is true,
    // and then it must not be null.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id first, so breaking out reports the view that was missing; if
    // the toolbar is absent, scanner_view is never looked up.
    missingId: {
      id = R.id.scan_toolbar;
      View scanToolbar = rootView.findViewById(id);
      if (scanToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is wrapped in its own binding.
      ScanToolbarBinding binding_scanToolbar = ScanToolbarBinding.bind(scanToolbar);

      id = R.id.scanner_view;
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, binding_scanToolbar, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
