package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

/**
 * Holds the title and value text views of the page_token_item layout, rooted in a RelativeLayout.
 */
public final class PageTokenItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageTokenTitle;

  @NonNull
  public final TextView pageTokenValue;

  private PageTokenItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView pageTokenTitle,
      @NonNull TextView pageTokenValue) {
    this.rootView = rootView;
    this.pageTokenTitle = pageTokenTitle;
    this.pageTokenValue = pageTokenValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static PageTokenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @param parent The optional parent to be used for the inflated view hierarchy.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent parameter. If false, parent is only used to create
   *     the correct subclass of LayoutParams for the root view in the XML.
   */
  @NonNull
  public static PageTokenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.page_token_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTokenItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title first, then value; id is set before each, so the first missing view is the
    // one reported.
    missingId: {
      id = R.id.page_token_title;
      TextView pageTokenTitle = rootView.findViewById(id);
      if (pageTokenTitle == null) {
        break missingId;
      }

      id = R.id.page_token_value;
      TextView pageTokenValue = rootView.findViewById(id);
      if (pageTokenValue == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view is not a RelativeLayout.
      return new PageTokenItemBinding((RelativeLayout) rootView, pageTokenTitle, pageTokenValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, when id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
