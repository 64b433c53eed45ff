/*
 * Binds the speed test layout, whose RelativeLayout root holds a WebView. The root is also exposed
 * as speedTestViewLayout, so that field and getRoot return the same object. bind looks up only the
 * WebView by id and throws with its resource name when it is absent.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivitySpeedtestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout speedTestViewLayout;

  @NonNull
  public final WebView webView;

  private ActivitySpeedtestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout speedTestViewLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.speedTestViewLayout = speedTestViewLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_speedtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedtestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, so it is taken by cast rather than by id and can never be
      // reported missing. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout speedTestViewLayout = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as the public
      // layout field.
      return new ActivitySpeedtestBinding((RelativeLayout) rootView, speedTestViewLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
