/*
 * Binds the highlights layout, a ConstraintLayout root holding one list view. inflate creates the
 * views and passes the root to bind. bind finds the list by id, returns the binding, and throws if
 * the list is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentDetailNavHighlightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDetailHighlights;

  private FragmentDetailNavHighlightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDetailHighlights) {
    this.rootView = rootView;
    this.rvDetailHighlights = rvDetailHighlights;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNavHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNavHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root itself is returned to bind. Adding to parent
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_nav_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNavHighlightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, a missing id can only ever be rvDetailHighlights, and that
      // is the id named in the exception.
      id = R.id.rvDetailHighlights;
      RecyclerView rvDetailHighlights = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailHighlights == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding exists.
      return new FragmentDetailNavHighlightsBinding((ConstraintLayout) rootView,
          rvDetailHighlights);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
