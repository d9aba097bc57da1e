/*
 * Wraps a loading-header layout, a RelativeLayout root with an ImageView and a Lottie animation
 * view, in typed final fields. inflate builds the tree and delegates to bind. bind looks up both
 * children and throws with the ID name of the first one that is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;

public final class LayoutGuwuLoadingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadingLogo;

  /**
   * Typed as the Lottie library's animation view, so callers can drive its animation directly
   * through this field.
   */
  @NonNull
  public final LottieAnimationView lavLoadingAnim;

  private LayoutGuwuLoadingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoadingLogo, @NonNull LottieAnimationView lavLoadingAnim) {
    this.rootView = rootView;
    this.ivLoadingLogo = ivLoadingLogo;
    this.lavLoadingAnim = lavLoadingAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuwuLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuwuLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below so that root stays the inflated layout; a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guwu_loading_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuwuLoadingHeaderBinding bind(@NonNull View rootView) {
    // Breaks to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.ivLoadingLogo;
      ImageView ivLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLogo == null) {
        break missingId;
      }

      id = R.id.lavLoadingAnim;
      // The generic return type is inferred from the variable. If a view with this ID exists but
      // is not a LottieAnimationView, the assignment throws ClassCastException instead of breaking
      // to the missing-view exception.
      LottieAnimationView lavLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavLoadingAnim == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new LayoutGuwuLoadingHeaderBinding((RelativeLayout) rootView, ivLoadingLogo,
          lavLoadingAnim);
    }
    // The message names only the first failed lookup, since the block exits as soon as one child
    // is null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
