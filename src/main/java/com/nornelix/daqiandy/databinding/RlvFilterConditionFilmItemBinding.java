/*
 * Binds the rlv_filter_condition_film_item layout, whose FrameLayout root holds a RecyclerView
 * with id rlv_film. inflate hands the root to bind. bind requires that RecyclerView and, if it is
 * missing, throws NullPointerException with its resource name.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvFilterConditionFilmItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlvFilm;

  /**
   * Holds the same FrameLayout object as rootView, which getRoot returns, because bind passes the
   * root argument for both fields.
   */
  @NonNull
  public final FrameLayout root;

  private RlvFilterConditionFilmItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rlvFilm, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.rlvFilm = rlvFilm;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilterConditionFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFilterConditionFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attachToRoot is false. attachToParent true needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rlv_filter_condition_film_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilterConditionFilmItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rlv_film;
      RecyclerView rlvFilm = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilm == null) {
        break missingId;
      }

      // The root is cast to FrameLayout twice, once for rootView and once for root, so both fields
      // point to one view. A root of another class throws ClassCastException.
      return new RlvFilterConditionFilmItemBinding((FrameLayout) rootView, rlvFilm,
          (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
