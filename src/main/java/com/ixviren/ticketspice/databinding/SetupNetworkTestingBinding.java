/*
 * Holds typed references to the root LinearLayout and the two Buttons of the setup_network_testing
 * layout. inflate builds that layout and hands its root to bind, which looks up each Button by ID
 * and constructs the binding only when both are found, so no returned field is null.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupNetworkTestingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button testBlip;

  @NonNull
  public final Button testBlipDelay;

  private SetupNetworkTestingBinding(@NonNull LinearLayout rootView, @NonNull Button testBlip,
      @NonNull Button testBlipDelay) {
    this.rootView = rootView;
    this.testBlip = testBlip;
    this.testBlipDelay = testBlipDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupNetworkTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupNetworkTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params but still
    // returns the layout's own root. Attaching is done by hand afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setup_network_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupNetworkTestingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that was not found, for
    // example test_blip_delay when only test_blip exists.
    missingId: {
      id = R.id.test_blip;
      Button testBlip = rootView.findViewById(id);
      if (testBlip == null) {
        break missingId;
      }

      id = R.id.test_blip_delay;
      Button testBlipDelay = rootView.findViewById(id);
      if (testBlipDelay == null) {
        break missingId;
      }

      return new SetupNetworkTestingBinding((LinearLayout) rootView, testBlip, testBlipDelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
