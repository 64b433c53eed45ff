/*
 * Holds typed references to the views of the activity_scaned_ticket layout, so callers read fields
 * instead of searching the view tree themselves. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up each child by id, checks it is present, and only then
 * calls the private constructor, so a finished binding never holds a null field. The root view is
 * shared by two fields, rootView and scannedTicket, and the ticket_toolbar view is wrapped in its
 * own nested binding. If any required view is absent, bind throws instead of returning a partial
 * object.
 */
package com.ixviren.ticketspice.databinding;

import CustomViews.TicketBackgroundView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityScanedTicketBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree. getRoot returns it, and it is the same LinearLayout
   * object that scannedTicket refers to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final LinearLayout detailsGroup;

  @NonNull
  public final LinearLayout expandedImageView;

  @NonNull
  public final ImageView expandedTicketImage;

  @NonNull
  public final LinearLayout linkedLeftTicket;

  @NonNull
  public final LinearLayout linkedRightTicket;

  @NonNull
  public final ProgressBar photoLoadingIndicator;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout scannedTicket;

  @NonNull
  public final TicketBackgroundView ticketBackground;

  @NonNull
  public final ImageView ticketButtonCheckmark;

  @NonNull
  public final TextView ticketButtonTitle;

  @NonNull
  public final RelativeLayout ticketCheckinButton;

  @NonNull
  public final Button ticketDetailGroup;

  @NonNull
  public final LinearLayout ticketDetailWaiver;

  @NonNull
  public final ImageView ticketDetailWaiverImage;

  @NonNull
  public final TextView ticketDetailWaiverLabel;

  @NonNull
  public final RelativeLayout ticketDetailsButton;

  @NonNull
  public final ImageView ticketDetailsCameraImage;

  @NonNull
  public final TextView ticketDetailsCameraText;

  @NonNull
  public final ImageView ticketDetailsInfoImage;

  @NonNull
  public final TextView ticketDetailsInfoText;

  @NonNull
  public final ImageView ticketImage;

  @NonNull
  public final TextView ticketLevel;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final RelativeLayout ticketPhotoButton;

  @NonNull
  public final RelativeLayout ticketRedeemButton;

  @NonNull
  public final TextView ticketRedeemButtonTitle;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final TextView ticketStatusInfo;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final RelativeLayout ticketTitles;

  /**
   * Wraps the view with id ticket_toolbar in its own binding rather than holding it as a plain
   * View, so the toolbar's children are reached through this object's fields.
   */
  @NonNull
  public final TicketToolbarBinding ticketToolbar;

  /**
   * Private, so bind is the only way to create an instance, which keeps the rule that every
   * argument has already passed its null check.
   */
  private ActivityScanedTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView dashedLine,
      @NonNull LinearLayout detailsGroup, @NonNull LinearLayout expandedImageView,
      @NonNull ImageView expandedTicketImage, @NonNull LinearLayout linkedLeftTicket,
      @NonNull LinearLayout linkedRightTicket, @NonNull ProgressBar photoLoadingIndicator,
      @NonNull LinearLayout scannedTicket, @NonNull TicketBackgroundView ticketBackground,
      @NonNull ImageView ticketButtonCheckmark, @NonNull TextView ticketButtonTitle,
      @NonNull RelativeLayout ticketCheckinButton, @NonNull Button ticketDetailGroup,
      @NonNull LinearLayout ticketDetailWaiver, @NonNull ImageView ticketDetailWaiverImage,
      @NonNull TextView ticketDetailWaiverLabel, @NonNull RelativeLayout ticketDetailsButton,
      @NonNull ImageView ticketDetailsCameraImage, @NonNull TextView ticketDetailsCameraText,
      @NonNull ImageView ticketDetailsInfoImage, @NonNull TextView ticketDetailsInfoText,
      @NonNull ImageView ticketImage, @NonNull TextView ticketLevel, @NonNull TextView ticketName,
      @NonNull TextView ticketNumber, @NonNull RelativeLayout ticketPhotoButton,
      @NonNull RelativeLayout ticketRedeemButton, @NonNull TextView ticketRedeemButtonTitle,
      @NonNull TextView ticketStatus, @NonNull TextView ticketStatusInfo,
      @NonNull TextView ticketTitle, @NonNull RelativeLayout ticketTitles,
      @NonNull TicketToolbarBinding ticketToolbar) {
    this.rootView = rootView;
    this.dashedLine = dashedLine;
    this.detailsGroup = detailsGroup;
    this.expandedImageView = expandedImageView;
    this.expandedTicketImage = expandedTicketImage;
    this.linkedLeftTicket = linkedLeftTicket;
    this.linkedRightTicket = linkedRightTicket;
    this.photoLoadingIndicator = photoLoadingIndicator;
    this.scannedTicket = scannedTicket;
    this.ticketBackground = ticketBackground;
    this.ticketButtonCheckmark = ticketButtonCheckmark;
    this.ticketButtonTitle = ticketButtonTitle;
    this.ticketCheckinButton = ticketCheckinButton;
    this.ticketDetailGroup = ticketDetailGroup;
    this.ticketDetailWaiver = ticketDetailWaiver;
    this.ticketDetailWaiverImage = ticketDetailWaiverImage;
    this.ticketDetailWaiverLabel = ticketDetailWaiverLabel;
    this.ticketDetailsButton = ticketDetailsButton;
    this.ticketDetailsCameraImage = ticketDetailsCameraImage;
    this.ticketDetailsCameraText = ticketDetailsCameraText;
    this.ticketDetailsInfoImage = ticketDetailsInfoImage;
    this.ticketDetailsInfoText = ticketDetailsInfoText;
    this.ticketImage = ticketImage;
    this.ticketLevel = ticketLevel;
    this.ticketName = ticketName;
    this.ticketNumber = ticketNumber;
    this.ticketPhotoButton = ticketPhotoButton;
    this.ticketRedeemButton = ticketRedeemButton;
    this.ticketRedeemButtonTitle = ticketRedeemButtonTitle;
    this.ticketStatus = ticketStatus;
    this.ticketStatusInfo = ticketStatusInfo;
    this.ticketTitle = ticketTitle;
    this.ticketTitles = ticketTitles;
    this.ticketToolbar = ticketToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls yield the same object.
    return rootView;
  }

  @NonNull
  public static ActivityScanedTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root comes back
    // detached and has no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be built from it, but attachToRoot
    // is fixed at false. LayoutInflater returns the parent instead of the inflated view when it
    // attaches, so attaching is done by hand below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_scaned_ticket, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing from the inflated layout, bind throws here, after the root may already
    // have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanedTicketBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so when a
    // check breaks out of the block it still names the view that was not found.
    int id;
    // The labeled block is a single exit for every failure: a null lookup jumps past the return
    // straight to the error code below the block.
    missingId: {
      // Views are checked in this fixed order, and the first missing one ends the search. For
      // example, with dashed_line present and details_group absent, id is left at
      // R.id.details_group and the exception names that view, even if later ones are also missing.
      id = R.id.dashed_line;
      // findViewById searches the root and all its descendants. A view that has this id but is of
      // another class fails the cast with ClassCastException rather than the missing-view error.
      ImageView dashedLine = (ImageView) rootView.findViewById(id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.details_group;
      LinearLayout detailsGroup = (LinearLayout) rootView.findViewById(id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.expanded_image_view;
      LinearLayout expandedImageView = (LinearLayout) rootView.findViewById(id);
      if (expandedImageView == null) {
        break missingId;
      }

      id = R.id.expanded_ticket_image;
      ImageView expandedTicketImage = (ImageView) rootView.findViewById(id);
      if (expandedTicketImage == null) {
        break missingId;
      }

      id = R.id.linked_left_ticket;
      LinearLayout linkedLeftTicket = (LinearLayout) rootView.findViewById(id);
      if (linkedLeftTicket == null) {
        break missingId;
      }

      id = R.id.linked_right_ticket;
      LinearLayout linkedRightTicket = (LinearLayout) rootView.findViewById(id);
      if (linkedRightTicket == null) {
        break missingId;
      }

      id = R.id.photo_loading_indicator;
      ProgressBar photoLoadingIndicator = (ProgressBar) rootView.findViewById(id);
      if (photoLoadingIndicator == null) {
        break missingId;
      }

      // The root itself is used here with no id and no null check. If the layout's root is not a
      // LinearLayout, this cast throws ClassCastException before any later view is checked.
      LinearLayout scannedTicket = (LinearLayout) rootView;

      id = R.id.ticket_background;
      TicketBackgroundView ticketBackground = (TicketBackgroundView) rootView.findViewById(id);
      if (ticketBackground == null) {
        break missingId;
      }

      id = R.id.ticket_button_checkmark;
      ImageView ticketButtonCheckmark = (ImageView) rootView.findViewById(id);
      if (ticketButtonCheckmark == null) {
        break missingId;
      }

      id = R.id.ticket_button_title;
      TextView ticketButtonTitle = (TextView) rootView.findViewById(id);
      if (ticketButtonTitle == null) {
        break missingId;
      }

      id = R.id.ticket_checkin_button;
      RelativeLayout ticketCheckinButton = (RelativeLayout) rootView.findViewById(id);
      if (ticketCheckinButton == null) {
        break missingId;
      }

      id = R.id.ticket_detail_group;
      Button ticketDetailGroup = (Button) rootView.findViewById(id);
      if (ticketDetailGroup == null) {
        break missingId;
      }

      id = R.id.ticket_detail_waiver;
      LinearLayout ticketDetailWaiver = (LinearLayout) rootView.findViewById(id);
      if (ticketDetailWaiver == null) {
        break missingId;
      }

      id = R.id.ticket_detail_waiver_image;
      ImageView ticketDetailWaiverImage = (ImageView) rootView.findViewById(id);
      if (ticketDetailWaiverImage == null) {
        break missingId;
      }

      id = R.id.ticket_detail_waiver_label;
      TextView ticketDetailWaiverLabel = (TextView) rootView.findViewById(id);
      if (ticketDetailWaiverLabel == null) {
        break missingId;
      }

      id = R.id.ticket_details_button;
      RelativeLayout ticketDetailsButton = (RelativeLayout) rootView.findViewById(id);
      if (ticketDetailsButton == null) {
        break missingId;
      }

      id = R.id.ticket_details_camera_image;
      ImageView ticketDetailsCameraImage = (ImageView) rootView.findViewById(id);
      if (ticketDetailsCameraImage == null) {
        break missingId;
      }

      id = R.id.ticket_details_camera_text;
      TextView ticketDetailsCameraText = (TextView) rootView.findViewById(id);
      if (ticketDetailsCameraText == null) {
        break missingId;
      }

      id = R.id.ticket_details_info_image;
      ImageView ticketDetailsInfoImage = (ImageView) rootView.findViewById(id);
      if (ticketDetailsInfoImage == null) {
        break missingId;
      }

      id = R.id.ticket_details_info_text;
      TextView ticketDetailsInfoText = (TextView) rootView.findViewById(id);
      if (ticketDetailsInfoText == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      ImageView ticketImage = (ImageView) rootView.findViewById(id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_level;
      TextView ticketLevel = (TextView) rootView.findViewById(id);
      if (ticketLevel == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = (TextView) rootView.findViewById(id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      TextView ticketNumber = (TextView) rootView.findViewById(id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.ticket_photo_button;
      RelativeLayout ticketPhotoButton = (RelativeLayout) rootView.findViewById(id);
      if (ticketPhotoButton == null) {
        break missingId;
      }

      id = R.id.ticket_redeem_button;
      RelativeLayout ticketRedeemButton = (RelativeLayout) rootView.findViewById(id);
      if (ticketRedeemButton == null) {
        break missingId;
      }

      id = R.id.ticket_redeem_button_title;
      TextView ticketRedeemButtonTitle = (TextView) rootView.findViewById(id);
      if (ticketRedeemButtonTitle == null) {
        break missingId;
      }

      id = R.id.ticket_status;
      TextView ticketStatus = (TextView) rootView.findViewById(id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.ticket_status_info;
      TextView ticketStatusInfo = (TextView) rootView.findViewById(id);
      if (ticketStatusInfo == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = (TextView) rootView.findViewById(id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.ticket_titles;
      RelativeLayout ticketTitles = (RelativeLayout) rootView.findViewById(id);
      if (ticketTitles == null) {
        break missingId;
      }

      id = R.id.ticket_toolbar;
      // Looked up as a plain View because it is handed to TicketToolbarBinding.bind rather than
      // cast to a widget type.
      View ticketToolbar = rootView.findViewById(id);
      if (ticketToolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, and any exception it throws
      // propagates out of this bind.
      TicketToolbarBinding binding_ticketToolbar = TicketToolbarBinding.bind(ticketToolbar);

      // The root is cast to LinearLayout a second time for rootView. The earlier cast has already
      // succeeded by now, so the same object fills both rootView and scannedTicket.
      return new ActivityScanedTicketBinding((LinearLayout) rootView, dashedLine, detailsGroup,
          expandedImageView, expandedTicketImage, linkedLeftTicket, linkedRightTicket,
          photoLoadingIndicator, scannedTicket, ticketBackground, ticketButtonCheckmark,
          ticketButtonTitle, ticketCheckinButton, ticketDetailGroup, ticketDetailWaiver,
          ticketDetailWaiverImage, ticketDetailWaiverLabel, ticketDetailsButton,
          ticketDetailsCameraImage, ticketDetailsCameraText, ticketDetailsInfoImage,
          ticketDetailsInfoText, ticketImage, ticketLevel, ticketName, ticketNumber,
          ticketPhotoButton, ticketRedeemButton, ticketRedeemButtonTitle, ticketStatus,
          ticketStatusInfo, ticketTitle, ticketTitles, binding_ticketToolbar);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that integer into the full resource name, so the message names the view rather than printing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException whose message ends with the view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
