/*
 * Holds typed references to the setup_page_names layout: a RelativeLayout root with a TextView
 * title, a RecyclerView and a nested RelativeLayout. inflate produces the root and passes it to
 * bind. bind resolves the three children by ID in a fixed order and fails on the first one absent,
 * so every public field is non-null once constructed.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SetupPageNamesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageNamesTitle;

  @NonNull
  public final RecyclerView pagesView;

  @NonNull
  public final RelativeLayout primaryLevelsView;

  private SetupPageNamesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pageNamesTitle, @NonNull RecyclerView pagesView,
      @NonNull RelativeLayout primaryLevelsView) {
    this.rootView = rootView;
    this.pageNamesTitle = pageNamesTitle;
    this.pagesView = pagesView;
    this.primaryLevelsView = primaryLevelsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupPageNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupPageNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attach is false so the call returns the inflated
    // root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.setup_page_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupPageNamesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run title, pages_view, primary_levels_view. If pages_view is missing, the break
    // leaves id at R.id.pages_view and primary_levels_view is never checked.
    missingId: {
      id = R.id.page_names_title;
      TextView pageNamesTitle = rootView.findViewById(id);
      if (pageNamesTitle == null) {
        break missingId;
      }

      id = R.id.pages_view;
      RecyclerView pagesView = rootView.findViewById(id);
      if (pagesView == null) {
        break missingId;
      }

      id = R.id.primary_levels_view;
      RelativeLayout primaryLevelsView = rootView.findViewById(id);
      if (primaryLevelsView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new SetupPageNamesBinding((RelativeLayout) rootView, pageNamesTitle, pagesView,
          primaryLevelsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
