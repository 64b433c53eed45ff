/*
 * Wraps the scanned_ticket_list_group layout: a LinearLayout root and a single title TextView.
 * With one required child, bind needs no labeled block; it checks the one id and either throws or
 * builds the holder directly.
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

public final class ScannedTicketListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scannedTicketListGroupTitle;

  private ScannedTicketListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scannedTicketListGroupTitle) {
    this.rootView = rootView;
    this.scannedTicketListGroupTitle = scannedTicketListGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedTicketListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedTicketListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the returned view is the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scanned_ticket_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedTicketListGroupBinding bind(@NonNull View rootView) {
    int id = R.id.scanned_ticket_list_group_title;
    TextView scannedTicketListGroupTitle = rootView.findViewById(id);
    if (scannedTicketListGroupTitle == null) {
      // getResourceName turns the numeric id into its full resource name, so the message names the
      // missing view rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Needs the root to be a LinearLayout; any other type throws ClassCastException here.
    return new ScannedTicketListGroupBinding((LinearLayout) rootView, scannedTicketListGroupTitle);
  }
}
