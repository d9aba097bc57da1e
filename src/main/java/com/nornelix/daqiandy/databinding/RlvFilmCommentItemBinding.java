/*
 * Wraps the rlv_film_comment_item layout, whose ConstraintLayout root is the only view it holds,
 * so bind needs no id lookups.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;

public final class RlvFilmCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RlvFilmCommentItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilmCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFilmCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The parent is passed with attachToRoot false so
    // that layout params still come from it.
    View root = inflater.inflate(R.layout.rlv_film_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilmCommentItemBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null argument is the only failure handled here. A root of
    // another class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RlvFilmCommentItemBinding((ConstraintLayout) rootView);
  }
}
