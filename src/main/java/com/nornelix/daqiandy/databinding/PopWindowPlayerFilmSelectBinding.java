/*
 * Binds the film-selection popup: a ConstraintLayout root that also serves as clPopWindowBg, plus
 * one required RecyclerView, rvSelectView. Both inflate overloads end in bind. bind casts the
 * root, finds the list by id, and throws a NullPointerException naming the id if the list is
 * absent.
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

public final class PopWindowPlayerFilmSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopWindowBg;

  @NonNull
  public final RecyclerView rvSelectView;

  private PopWindowPlayerFilmSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopWindowBg, @NonNull RecyclerView rvSelectView) {
    this.rootView = rootView;
    this.clPopWindowBg = clPopWindowBg;
    this.rvSelectView = rvSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerFilmSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPlayerFilmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching turned off returns the popup root itself. The addView that may
    // follow needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_player_film_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerFilmSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout clPopWindowBg = (ConstraintLayout) rootView;

    // The root cast above comes before this block, so a root of another type fails with
    // ClassCastException before the list is searched.
    int id;
    missingId: {
      id = R.id.rvSelectView;
      RecyclerView rvSelectView = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectView == null) {
        break missingId;
      }

      // rootView is cast again here, so the private root and clPopWindowBg end up as the same
      // ConstraintLayout.
      return new PopWindowPlayerFilmSelectBinding((ConstraintLayout) rootView, clPopWindowBg,
          rvSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
