/*
 * Binds the setup screen: a LinearLayout root holding one SwipeRefreshLayout and eleven included
 * sections, each exposed as its own nested binding object. Either inflate overload inflates
 * activity_setup and passes the root to bind. bind resolves the twelve ids in a fixed order and
 * wraps each include in its section binding as soon as it is found. It throws with the resource
 * name of the first id that finds no view, so a successful return means every field is non-null.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SetupAutoReturnBinding autoReturn;

  @NonNull
  public final SetupDeviceListBinding deviceList;

  @NonNull
  public final SetupDeviceNameBinding deviceName;

  @NonNull
  public final SetupLogoutBinding logOut;

  @NonNull
  public final SetupNetworkTestingBinding networkTesting;

  @NonNull
  public final SetupPageNamesBinding pageNames;

  @NonNull
  public final SetupScanModeBinding scanMode;

  @NonNull
  public final SetupTicketTimeslotsBinding setupTimeslots;

  @NonNull
  public final SetupToolbarBinding setupToolbar;

  @NonNull
  public final SetupSpeedTestBinding speedTesting;

  /**
   * swipeToRefresh is the only public field held as a plain widget. Every other public field is a
   * nested binding, whose own fields give access to that section's controls.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final SetupTicketLevelsBinding ticketLevels;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument before calling it.
   */
  private ActivitySetupBinding(@NonNull LinearLayout rootView,
      @NonNull SetupAutoReturnBinding autoReturn, @NonNull SetupDeviceListBinding deviceList,
      @NonNull SetupDeviceNameBinding deviceName, @NonNull SetupLogoutBinding logOut,
      @NonNull SetupNetworkTestingBinding networkTesting, @NonNull SetupPageNamesBinding pageNames,
      @NonNull SetupScanModeBinding scanMode, @NonNull SetupTicketTimeslotsBinding setupTimeslots,
      @NonNull SetupToolbarBinding setupToolbar, @NonNull SetupSpeedTestBinding speedTesting,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull SetupTicketLevelsBinding ticketLevels) {
    this.rootView = rootView;
    this.autoReturn = autoReturn;
    this.deviceList = deviceList;
    this.deviceName = deviceName;
    this.logOut = logOut;
    this.networkTesting = networkTesting;
    this.pageNames = pageNames;
    this.scanMode = scanMode;
    this.setupTimeslots = setupTimeslots;
    this.setupToolbar = setupToolbar;
    this.speedTesting = speedTesting;
    this.swipeToRefresh = swipeToRefresh;
    this.ticketLevels = ticketLevels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root. Attaching happens
    // through the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw, and id always holds the id
    // looked up last. Example: if device_name is absent, auto_return and device_list bind, id
    // becomes R.id.device_name, that lookup returns null, and the exception names device_name.
    missingId: {
      id = R.id.auto_return;
      View autoReturn = rootView.findViewById(id);
      if (autoReturn == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup, so any exception it throws surfaces before
      // later ids in this layout are checked.
      SetupAutoReturnBinding binding_autoReturn = SetupAutoReturnBinding.bind(autoReturn);

      id = R.id.device_list;
      View deviceList = rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }
      SetupDeviceListBinding binding_deviceList = SetupDeviceListBinding.bind(deviceList);

      id = R.id.device_name;
      View deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }
      SetupDeviceNameBinding binding_deviceName = SetupDeviceNameBinding.bind(deviceName);

      id = R.id.log_out;
      View logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }
      SetupLogoutBinding binding_logOut = SetupLogoutBinding.bind(logOut);

      id = R.id.network_testing;
      View networkTesting = rootView.findViewById(id);
      if (networkTesting == null) {
        break missingId;
      }
      SetupNetworkTestingBinding binding_networkTesting = SetupNetworkTestingBinding.bind(networkTesting);

      id = R.id.page_names;
      View pageNames = rootView.findViewById(id);
      if (pageNames == null) {
        break missingId;
      }
      SetupPageNamesBinding binding_pageNames = SetupPageNamesBinding.bind(pageNames);

      id = R.id.scan_mode;
      View scanMode = rootView.findViewById(id);
      if (scanMode == null) {
        break missingId;
      }
      SetupScanModeBinding binding_scanMode = SetupScanModeBinding.bind(scanMode);

      id = R.id.setup_timeslots;
      View setupTimeslots = rootView.findViewById(id);
      if (setupTimeslots == null) {
        break missingId;
      }
      SetupTicketTimeslotsBinding binding_setupTimeslots = SetupTicketTimeslotsBinding.bind(setupTimeslots);

      id = R.id.setup_toolbar;
      View setupToolbar = rootView.findViewById(id);
      if (setupToolbar == null) {
        break missingId;
      }
      SetupToolbarBinding binding_setupToolbar = SetupToolbarBinding.bind(setupToolbar);

      id = R.id.speed_testing;
      View speedTesting = rootView.findViewById(id);
      if (speedTesting == null) {
        break missingId;
      }
      SetupSpeedTestBinding binding_speedTesting = SetupSpeedTestBinding.bind(speedTesting);

      id = R.id.swipe_to_refresh;
      // The result is cast to the declared widget type on assignment. A view of another type under
      // this id would throw ClassCastException rather than the missing-id message.
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.ticket_levels;
      View ticketLevels = rootView.findViewById(id);
      if (ticketLevels == null) {
        break missingId;
      }
      SetupTicketLevelsBinding binding_ticketLevels = SetupTicketLevelsBinding.bind(ticketLevels);

      // Arguments must follow the constructor's parameter order; swapping two nested bindings of
      // the same type would still compile. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySetupBinding((LinearLayout) rootView, binding_autoReturn, binding_deviceList,
          binding_deviceName, binding_logOut, binding_networkTesting, binding_pageNames,
          binding_scanMode, binding_setupTimeslots, binding_setupToolbar, binding_speedTesting,
          swipeToRefresh, binding_ticketLevels);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
