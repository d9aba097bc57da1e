/*
 * Binds the search film item layout: a ConstraintLayout root with an image, a name TextView, a
 * score view of the custom DINMittelschriftStdTextView type, and a plain View with id
 * vClassificationShadow. bind looks these up in that order and throws on the first one absent, so
 * every field of a returned binding is non-null. inflate only loads the layout, optionally
 * attaches it, and then hands it to bind.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class RlvSearchFilmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvName;

  /**
   * Declared with the custom type, so the view at tv_score must be that class or a subclass.
   * Because findChildViewById has a generic return type, a mismatch fails with ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final DINMittelschriftStdTextView tvScore;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vClassificationShadow;

  private RlvSearchFilmItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvName, @NonNull DINMittelschriftStdTextView tvScore,
      @NonNull View vClassificationShadow) {
    this.rootView = rootView;
    this.img = img;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.vClassificationShadow = vClassificationShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvSearchFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvSearchFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. bind gets the inflated root itself, because
    // attaching, if asked for, is a separate addView.
    View root = inflater.inflate(R.layout.rlv_search_film_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvSearchFilmItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DINMittelschriftStdTextView tvScore = ViewBindings.findChildViewById(rootView, R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      // Last of four lookups. If this view alone is missing, the first three views were already
      // found but are discarded, and the message names vClassificationShadow.
      id = R.id.vClassificationShadow;
      View vClassificationShadow = ViewBindings.findChildViewById(rootView, R.id.vClassificationShadow);
      if (vClassificationShadow == null) {
        break missingId;
      }

      return new RlvSearchFilmItemBinding((ConstraintLayout) rootView, img, tvName, tvScore,
          vClassificationShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
