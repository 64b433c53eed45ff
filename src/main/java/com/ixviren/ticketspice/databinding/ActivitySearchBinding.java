/*
 * Holds typed references to the search screen's views: a loading overlay with its progress bar and
 * caption, a card, the results list and a nested toolbar binding. An instance comes from either
 * inflate overload, which inflates the activity_search layout and hands its root to bind, or from
 * calling bind directly on a root that already exists. bind looks up each required view by id and
 * either builds the object or throws, naming the first view it could not find. getRoot returns the
 * same RelativeLayout that bind received.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTextView;

  @NonNull
  public final CardView searchCardView;

  @NonNull
  public final ListView searchResultsList;

  /**
   * The included toolbar is kept as a nested binding rather than as a raw view, so its child views
   * are reached through searchToolbar's own fields.
   */
  @NonNull
  public final SearchToolbarBinding searchToolbar;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingOverlay, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarTextView, @NonNull CardView searchCardView,
      @NonNull ListView searchResultsList, @NonNull SearchToolbarBinding searchToolbar) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.progressBarTextView = progressBarTextView;
    this.searchCardView = searchCardView;
    this.searchResultsList = searchResultsList;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and the root
    // stays detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only resolves layout parameters, and
    // the view is added below instead, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break out of this block it holds the id that
    // came back null, and the message below names that view. Lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.loading_overlay;
      RelativeLayout loadingOverlay = rootView.findViewById(id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_text_view;
      TextView progressBarTextView = rootView.findViewById(id);
      if (progressBarTextView == null) {
        break missingId;
      }

      id = R.id.search_card_view;
      CardView searchCardView = rootView.findViewById(id);
      if (searchCardView == null) {
        break missingId;
      }

      id = R.id.search_results_list;
      ListView searchResultsList = rootView.findViewById(id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      View searchToolbar = rootView.findViewById(id);
      if (searchToolbar == null) {
        break missingId;
      }
      // The view found for the include is handed to the toolbar's own binding class, which
      // resolves that section's children.
      SearchToolbarBinding binding_searchToolbar = SearchToolbarBinding.bind(searchToolbar);

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivitySearchBinding((RelativeLayout) rootView, loadingOverlay, progressBar,
          progressBarTextView, searchCardView, searchResultsList, binding_searchToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
