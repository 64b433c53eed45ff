/*
 * Gives typed access to the item_reports layout: a ConstraintLayout root with an ImageView and a
 * TextView found by ID. Both inflate overloads lead into bind, which checks the ImageView, then
 * the TextView, then creates the holder.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ItemReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportsItemDisclosure;

  @NonNull
  public final TextView tvDate;

  private ItemReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reportsItemDisclosure, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.reportsItemDisclosure = reportsItemDisclosure;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reports, parent, false);
    // parent is used here without a null check, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The disclosure image is checked before the date text, so if both are missing the message
      // names reports_item_disclosure.
      id = R.id.reports_item_disclosure;
      ImageView reportsItemDisclosure = rootView.findViewById(id);
      if (reportsItemDisclosure == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemReportsBinding((ConstraintLayout) rootView, reportsItemDisclosure, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
