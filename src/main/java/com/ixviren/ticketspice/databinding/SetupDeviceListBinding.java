/*
 * Wraps the setup_device_list layout: a LinearLayout root holding a title TextView and a ListView.
 * The inflate overloads build the tree, and bind resolves both children and the root type before
 * creating the holder, so a returned binding always has all three references set.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceListTitle;

  @NonNull
  public final ListView setupDeviceList;

  private SetupDeviceListBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceListTitle,
      @NonNull ListView setupDeviceList) {
    this.rootView = rootView;
    this.deviceListTitle = deviceListTitle;
    this.setupDeviceList = setupDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so it returns the layout root
    // itself and attaching is done only by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setup_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupDeviceListBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Order is device_list_title then setup_device_list; with the title present and the ListView
    // missing, id is setup_device_list at the break.
    missingId: {
      id = R.id.device_list_title;
      TextView deviceListTitle = rootView.findViewById(id);
      if (deviceListTitle == null) {
        break missingId;
      }

      id = R.id.setup_device_list;
      ListView setupDeviceList = rootView.findViewById(id);
      if (setupDeviceList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SetupDeviceListBinding((LinearLayout) rootView, deviceListTitle, setupDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
