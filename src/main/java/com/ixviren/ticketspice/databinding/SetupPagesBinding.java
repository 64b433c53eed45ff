/*
 * Binds the setup_pages layout, a LinearLayout root with fourteen required children: eleven
 * TextViews, one EditText, one LinearLayout and one RelativeLayout. Callers get an instance
 * through inflate, which creates the layout and forwards its root to bind, or by calling bind on a
 * root they already have. bind looks up all fourteen children by ID one after another and builds
 * the binding only after every lookup succeeds, so the public fields are never null. The class
 * holds no state beyond these final view references.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupPagesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceNameLabel;

  @NonNull
  public final LinearLayout doubleTokenDetails;

  @NonNull
  public final TextView primaryPageTitle;

  @NonNull
  public final TextView primaryTokenTitle;

  @NonNull
  public final TextView secondaryPageName;

  @NonNull
  public final TextView secondaryPageNameLabel;

  @NonNull
  public final TextView secondaryToken;

  @NonNull
  public final TextView setupAppVersion;

  /**
   * The only editable view in this binding, typed as EditText so callers can read or set its text
   * directly.
   */
  @NonNull
  public final EditText setupDeviceName;

  @NonNull
  public final TextView setupPageName;

  @NonNull
  public final TextView setupTicketsCount;

  @NonNull
  public final RelativeLayout setupTicketsCountGroup;

  @NonNull
  public final TextView setupToken;

  @NonNull
  public final TextView setupUnsyncedCount;

  private SetupPagesBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceNameLabel,
      @NonNull LinearLayout doubleTokenDetails, @NonNull TextView primaryPageTitle,
      @NonNull TextView primaryTokenTitle, @NonNull TextView secondaryPageName,
      @NonNull TextView secondaryPageNameLabel, @NonNull TextView secondaryToken,
      @NonNull TextView setupAppVersion, @NonNull EditText setupDeviceName,
      @NonNull TextView setupPageName, @NonNull TextView setupTicketsCount,
      @NonNull RelativeLayout setupTicketsCountGroup, @NonNull TextView setupToken,
      @NonNull TextView setupUnsyncedCount) {
    this.rootView = rootView;
    this.deviceNameLabel = deviceNameLabel;
    this.doubleTokenDetails = doubleTokenDetails;
    this.primaryPageTitle = primaryPageTitle;
    this.primaryTokenTitle = primaryTokenTitle;
    this.secondaryPageName = secondaryPageName;
    this.secondaryPageNameLabel = secondaryPageNameLabel;
    this.secondaryToken = secondaryToken;
    this.setupAppVersion = setupAppVersion;
    this.setupDeviceName = setupDeviceName;
    this.setupPageName = setupPageName;
    this.setupTicketsCount = setupTicketsCount;
    this.setupTicketsCountGroup = setupTicketsCountGroup;
    this.setupToken = setupToken;
    this.setupUnsyncedCount = setupUnsyncedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no layout params are taken from a parent and the root is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself. When attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.setup_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupPagesBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups break out of this block at the first null result, leaving id at that
    // view's ID. For example, with setup_token absent the first twelve lookups pass, the
    // thirteenth breaks, and setup_unsynced_count is not checked.
    missingId: {
      id = R.id.device_name_label;
      TextView deviceNameLabel = rootView.findViewById(id);
      if (deviceNameLabel == null) {
        break missingId;
      }

      id = R.id.double_token_details;
      LinearLayout doubleTokenDetails = rootView.findViewById(id);
      if (doubleTokenDetails == null) {
        break missingId;
      }

      id = R.id.primary_page_title;
      TextView primaryPageTitle = rootView.findViewById(id);
      if (primaryPageTitle == null) {
        break missingId;
      }

      id = R.id.primary_token_title;
      TextView primaryTokenTitle = rootView.findViewById(id);
      if (primaryTokenTitle == null) {
        break missingId;
      }

      id = R.id.secondary_page_name;
      TextView secondaryPageName = rootView.findViewById(id);
      if (secondaryPageName == null) {
        break missingId;
      }

      id = R.id.secondary_page_name_label;
      TextView secondaryPageNameLabel = rootView.findViewById(id);
      if (secondaryPageNameLabel == null) {
        break missingId;
      }

      id = R.id.secondary_token;
      TextView secondaryToken = rootView.findViewById(id);
      if (secondaryToken == null) {
        break missingId;
      }

      id = R.id.setup_app_version;
      TextView setupAppVersion = rootView.findViewById(id);
      if (setupAppVersion == null) {
        break missingId;
      }

      id = R.id.setup_device_name;
      // findViewById is generic, so a view with this ID that is not an EditText throws
      // ClassCastException on assignment rather than yielding null.
      EditText setupDeviceName = rootView.findViewById(id);
      if (setupDeviceName == null) {
        break missingId;
      }

      id = R.id.setup_page_name;
      TextView setupPageName = rootView.findViewById(id);
      if (setupPageName == null) {
        break missingId;
      }

      id = R.id.setup_tickets_count;
      TextView setupTicketsCount = rootView.findViewById(id);
      if (setupTicketsCount == null) {
        break missingId;
      }

      id = R.id.setup_tickets_count_group;
      RelativeLayout setupTicketsCountGroup = rootView.findViewById(id);
      if (setupTicketsCountGroup == null) {
        break missingId;
      }

      id = R.id.setup_token;
      TextView setupToken = rootView.findViewById(id);
      if (setupToken == null) {
        break missingId;
      }

      id = R.id.setup_unsynced_count;
      TextView setupUnsyncedCount = rootView.findViewById(id);
      if (setupUnsyncedCount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast requires the
      // layout's top view to be a LinearLayout.
      return new SetupPagesBinding((LinearLayout) rootView, deviceNameLabel, doubleTokenDetails,
          primaryPageTitle, primaryTokenTitle, secondaryPageName, secondaryPageNameLabel,
          secondaryToken, setupAppVersion, setupDeviceName, setupPageName, setupTicketsCount,
          setupTicketsCountGroup, setupToken, setupUnsyncedCount);
    }
    // getResourceName returns the ID's full name in package:type/entry form, which becomes the
    // suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
