/*
 * Wraps the search_toolbar layout, a Toolbar root holding a SearchView, and exposes both once bind
 * has confirmed the SearchView exists. The inflate overloads create the tree and defer all checks
 * to bind.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final SearchView searchView;

  private SearchToolbarBinding(@NonNull Toolbar rootView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // The single lookup needs no labeled block; if search_view is absent the exception carries its
    // resource name.
    int id = com.ixviren.ticketspice.R.id.search_view;
    SearchView searchView = rootView.findViewById(id);
    if (searchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a Toolbar; otherwise this cast throws ClassCastException after the
    // SearchView was found.
    return new SearchToolbarBinding((Toolbar) rootView, searchView);
  }
}
