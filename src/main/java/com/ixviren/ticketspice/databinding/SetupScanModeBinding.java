/*
 * Binds the setup_scan_mode layout: a LinearLayout root holding two TextViews, setupLookupCheckin
 * and setupLookupOnly, each paired with an ImageView checkmark. inflate creates the layout and
 * hands the root to bind. bind resolves the four children by ID in order and throws on the first
 * one missing, so a constructed binding always has all four views.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupScanModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setupLookupCheckin;

  @NonNull
  public final ImageView setupLookupCheckinCheckmark;

  @NonNull
  public final TextView setupLookupOnly;

  @NonNull
  public final ImageView setupLookupOnlyCheckmark;

  private SetupScanModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setupLookupCheckin, @NonNull ImageView setupLookupCheckinCheckmark,
      @NonNull TextView setupLookupOnly, @NonNull ImageView setupLookupOnlyCheckmark) {
    this.rootView = rootView;
    this.setupLookupCheckin = setupLookupCheckin;
    this.setupLookupCheckinCheckmark = setupLookupCheckinCheckmark;
    this.setupLookupOnly = setupLookupOnly;
    this.setupLookupOnlyCheckmark = setupLookupOnlyCheckmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupScanModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupScanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind expects. Manual
    // attachment follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setup_scan_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupScanModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups alternate text then checkmark for each option. If only setup_lookup_only_checkmark
    // is absent, three lookups succeed, the fourth breaks out, and id names that checkmark in the
    // message.
    missingId: {
      id = R.id.setup_lookup_checkin;
      TextView setupLookupCheckin = rootView.findViewById(id);
      if (setupLookupCheckin == null) {
        break missingId;
      }

      id = R.id.setup_lookup_checkin_checkmark;
      ImageView setupLookupCheckinCheckmark = rootView.findViewById(id);
      if (setupLookupCheckinCheckmark == null) {
        break missingId;
      }

      id = R.id.setup_lookup_only;
      TextView setupLookupOnly = rootView.findViewById(id);
      if (setupLookupOnly == null) {
        break missingId;
      }

      id = R.id.setup_lookup_only_checkmark;
      ImageView setupLookupOnlyCheckmark = rootView.findViewById(id);
      if (setupLookupOnlyCheckmark == null) {
        break missingId;
      }

      return new SetupScanModeBinding((LinearLayout) rootView, setupLookupCheckin,
          setupLookupCheckinCheckmark, setupLookupOnly, setupLookupOnlyCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
