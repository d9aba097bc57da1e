/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to four typed fields: a
 * shadow view, a splash image, a loading row and a time text. inflate builds the tree and passes
 * the root to bind, which finds each view beneath it in order. If one is absent, bind throws
 * NullPointerException naming the first absent ID, so an instance exists only when all four are
 * found.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imgShadow;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final LinearLayout llSplashLoading;

  @NonNull
  public final TextView tvTime;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull View imgShadow,
      @NonNull ImageView imgSplash, @NonNull LinearLayout llSplashLoading,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgShadow = imgShadow;
    this.imgSplash = imgSplash;
    this.llSplashLoading = llSplashLoading;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means bind always receives the inflated root, not
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_shadow;
      View imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.img_splash;
      // A view under img_splash that is not an ImageView fails here with ClassCastException rather
      // than reaching the null check.
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.ll_splash_loading;
      LinearLayout llSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (llSplashLoading == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgShadow, imgSplash,
          llSplashLoading, tvTime);
    }
    // If tv_time alone is absent, id is R.id.tv_time here and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
