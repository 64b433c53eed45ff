/*
 * Gives typed access to the views of the activity_scanned_ticket_info layout, whose root is a
 * RelativeLayout. Either inflate overload produces the view tree and passes its root to bind. bind
 * finds fourteen direct views by id plus two included sections, and calls the private constructor
 * only once all of them are found. The sections with ids ticket_details_group and ticket_toolbar
 * are wrapped in their own bindings, so their inner views are reached through those objects. A
 * missing view makes bind throw with its resource name instead of returning a partial binding.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityScannedTicketInfoBinding implements ViewBinding {
  /**
   * Set by bind from the view it was given, cast to RelativeLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button redeemItemsButton;

  @NonNull
  public final TextView tapToExpandText;

  @NonNull
  public final TextView ticketDetailBarcode;

  @NonNull
  public final ImageView ticketDetailBarcodeImage;

  @NonNull
  public final RelativeLayout ticketDetailBarcodeView;

  @NonNull
  public final TextView ticketDetailDate;

  @NonNull
  public final RelativeLayout ticketDetailDivider1;

  @NonNull
  public final RelativeLayout ticketDetailDivider2;

  @NonNull
  public final ImageView ticketDetailExpandedBarcode;

  @NonNull
  public final TextView ticketDetailLevel;

  @NonNull
  public final TextView ticketDetailName;

  @NonNull
  public final TextView ticketDetailRaffle;

  @NonNull
  public final RelativeLayout ticketDetailRaffleGroup;

  @NonNull
  public final TextView ticketDetailRaffleTitle;

  /**
   * Nested binding for the section with id ticket_details_group; the views inside it are reached
   * through this field, not directly.
   */
  @NonNull
  public final TicketDetailsInfoBinding ticketDetailsGroup;

  /**
   * Nested binding built from the view with id ticket_toolbar.
   */
  @NonNull
  public final TicketDetailsToolbarBinding ticketToolbar;

  /**
   * Private, so bind is the only way to create an instance and every argument has passed its null
   * check first.
   */
  private ActivityScannedTicketInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button redeemItemsButton, @NonNull TextView tapToExpandText,
      @NonNull TextView ticketDetailBarcode, @NonNull ImageView ticketDetailBarcodeImage,
      @NonNull RelativeLayout ticketDetailBarcodeView, @NonNull TextView ticketDetailDate,
      @NonNull RelativeLayout ticketDetailDivider1, @NonNull RelativeLayout ticketDetailDivider2,
      @NonNull ImageView ticketDetailExpandedBarcode, @NonNull TextView ticketDetailLevel,
      @NonNull TextView ticketDetailName, @NonNull TextView ticketDetailRaffle,
      @NonNull RelativeLayout ticketDetailRaffleGroup, @NonNull TextView ticketDetailRaffleTitle,
      @NonNull TicketDetailsInfoBinding ticketDetailsGroup,
      @NonNull TicketDetailsToolbarBinding ticketToolbar) {
    this.rootView = rootView;
    this.redeemItemsButton = redeemItemsButton;
    this.tapToExpandText = tapToExpandText;
    this.ticketDetailBarcode = ticketDetailBarcode;
    this.ticketDetailBarcodeImage = ticketDetailBarcodeImage;
    this.ticketDetailBarcodeView = ticketDetailBarcodeView;
    this.ticketDetailDate = ticketDetailDate;
    this.ticketDetailDivider1 = ticketDetailDivider1;
    this.ticketDetailDivider2 = ticketDetailDivider2;
    this.ticketDetailExpandedBarcode = ticketDetailExpandedBarcode;
    this.ticketDetailLevel = ticketDetailLevel;
    this.ticketDetailName = ticketDetailName;
    this.ticketDetailRaffle = ticketDetailRaffle;
    this.ticketDetailRaffleGroup = ticketDetailRaffleGroup;
    this.ticketDetailRaffleTitle = ticketDetailRaffleTitle;
    this.ticketDetailsGroup = ticketDetailsGroup;
    this.ticketToolbar = ticketToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannedTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannedTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout's own root, which is what
    // bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_scanned_ticket_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannedTicketInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a failed check it still names the missing
    // view.
    int id;
    // A null lookup breaks out of this block, skipping the return and falling through to the error
    // code. The first missing view in the listed order is the one reported.
    missingId: {
      id = R.id.redeem_items_button;
      // A view found with this id but of a different class throws ClassCastException here rather
      // than the missing-view error.
      Button redeemItemsButton = (Button) rootView.findViewById(id);
      if (redeemItemsButton == null) {
        break missingId;
      }

      id = R.id.tap_to_expand_text;
      TextView tapToExpandText = (TextView) rootView.findViewById(id);
      if (tapToExpandText == null) {
        break missingId;
      }

      id = R.id.ticket_detail_barcode;
      TextView ticketDetailBarcode = (TextView) rootView.findViewById(id);
      if (ticketDetailBarcode == null) {
        break missingId;
      }

      id = R.id.ticket_detail_barcode_image;
      ImageView ticketDetailBarcodeImage = (ImageView) rootView.findViewById(id);
      if (ticketDetailBarcodeImage == null) {
        break missingId;
      }

      id = R.id.ticket_detail_barcode_view;
      RelativeLayout ticketDetailBarcodeView = (RelativeLayout) rootView.findViewById(id);
      if (ticketDetailBarcodeView == null) {
        break missingId;
      }

      id = R.id.ticket_detail_date;
      TextView ticketDetailDate = (TextView) rootView.findViewById(id);
      if (ticketDetailDate == null) {
        break missingId;
      }

      id = R.id.ticket_detail_divider_1;
      RelativeLayout ticketDetailDivider1 = (RelativeLayout) rootView.findViewById(id);
      if (ticketDetailDivider1 == null) {
        break missingId;
      }

      id = R.id.ticket_detail_divider_2;
      RelativeLayout ticketDetailDivider2 = (RelativeLayout) rootView.findViewById(id);
      if (ticketDetailDivider2 == null) {
        break missingId;
      }

      id = R.id.ticket_detail_expanded_barcode;
      ImageView ticketDetailExpandedBarcode = (ImageView) rootView.findViewById(id);
      if (ticketDetailExpandedBarcode == null) {
        break missingId;
      }

      id = R.id.ticket_detail_level;
      TextView ticketDetailLevel = (TextView) rootView.findViewById(id);
      if (ticketDetailLevel == null) {
        break missingId;
      }

      id = R.id.ticket_detail_name;
      TextView ticketDetailName = (TextView) rootView.findViewById(id);
      if (ticketDetailName == null) {
        break missingId;
      }

      id = R.id.ticket_detail_raffle;
      TextView ticketDetailRaffle = (TextView) rootView.findViewById(id);
      if (ticketDetailRaffle == null) {
        break missingId;
      }

      id = R.id.ticket_detail_raffle_group;
      RelativeLayout ticketDetailRaffleGroup = (RelativeLayout) rootView.findViewById(id);
      if (ticketDetailRaffleGroup == null) {
        break missingId;
      }

      id = R.id.ticket_detail_raffle_title;
      TextView ticketDetailRaffleTitle = (TextView) rootView.findViewById(id);
      if (ticketDetailRaffleTitle == null) {
        break missingId;
      }

      id = R.id.ticket_details_group;
      View ticketDetailsGroup = rootView.findViewById(id);
      if (ticketDetailsGroup == null) {
        break missingId;
      }
      // Bound as soon as its view is found, before ticket_toolbar is looked up. An exception from
      // this nested bind therefore surfaces even if the toolbar is also absent.
      TicketDetailsInfoBinding binding_ticketDetailsGroup = TicketDetailsInfoBinding.bind(ticketDetailsGroup);

      id = R.id.ticket_toolbar;
      View ticketToolbar = rootView.findViewById(id);
      if (ticketToolbar == null) {
        break missingId;
      }
      TicketDetailsToolbarBinding binding_ticketToolbar = TicketDetailsToolbarBinding.bind(ticketToolbar);

      // The root's type is checked only by this cast. A root of another type throws
      // ClassCastException, and only after every child has been found.
      return new ActivityScannedTicketInfoBinding((RelativeLayout) rootView, redeemItemsButton,
          tapToExpandText, ticketDetailBarcode, ticketDetailBarcodeImage, ticketDetailBarcodeView,
          ticketDetailDate, ticketDetailDivider1, ticketDetailDivider2, ticketDetailExpandedBarcode,
          ticketDetailLevel, ticketDetailName, ticketDetailRaffle, ticketDetailRaffleGroup,
          ticketDetailRaffleTitle, binding_ticketDetailsGroup, binding_ticketToolbar);
    }
    // Turns the failing id into its full resource name, so the message identifies the view by name
    // and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
