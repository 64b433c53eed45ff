/*
 * Binds the setup_speed_test layout, a LinearLayout root with two TextViews, lastResultLabel and
 * lastResultValue. inflate builds the layout and passes the root to bind, which requires both
 * children by ID before constructing the binding, so neither field is ever null.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastResultLabel;

  @NonNull
  public final TextView lastResultValue;

  private SetupSpeedTestBinding(@NonNull LinearLayout rootView, @NonNull TextView lastResultLabel,
      @NonNull TextView lastResultValue) {
    this.rootView = rootView;
    this.lastResultLabel = lastResultLabel;
    this.lastResultValue = lastResultValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false. The parent, if any, only supplies
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.setup_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups are required. With last_result_label missing the block exits at once,
    // last_result_value is not looked up, and id stays at R.id.last_result_label.
    missingId: {
      id = R.id.last_result_label;
      TextView lastResultLabel = rootView.findViewById(id);
      if (lastResultLabel == null) {
        break missingId;
      }

      id = R.id.last_result_value;
      TextView lastResultValue = rootView.findViewById(id);
      if (lastResultValue == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another view type.
      return new SetupSpeedTestBinding((LinearLayout) rootView, lastResultLabel, lastResultValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
