/*
 * Holds typed references into the rlv_personal_home_item layout, rooted at a ConstraintLayout. The
 * inflate overloads produce the tree and hand it to bind, which resolves img_cover, tv_score and
 * vClassificationShadow in that order. Only when all three exist is a holder returned; the first
 * missing one becomes the subject of a NullPointerException.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class RlvPersonalHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final DINMittelschriftStdTextView tvScore;

  @NonNull
  public final View vClassificationShadow;

  private RlvPersonalHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull DINMittelschriftStdTextView tvScore,
      @NonNull View vClassificationShadow) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvScore = tvScore;
    this.vClassificationShadow = vClassificationShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvPersonalHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvPersonalHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params only; attaching is a separate step, so bind
    // always receives the item root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.rlv_personal_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvPersonalHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_score;
      // The result is assigned to a DINMittelschriftStdTextView variable, so a view with this id
      // of another class throws ClassCastException here rather than being reported as missing.
      DINMittelschriftStdTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vClassificationShadow;
      View vClassificationShadow = ViewBindings.findChildViewById(rootView, id);
      if (vClassificationShadow == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new RlvPersonalHomeItemBinding((ConstraintLayout) rootView, imgCover, tvScore,
          vClassificationShadow);
    }
    // getResourceName gives the missing view's full name for the message, e.g. R.id.tv_score when
    // img_cover exists but tv_score does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
