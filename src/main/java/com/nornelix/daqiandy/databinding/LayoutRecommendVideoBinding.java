/*
 * Holds typed references to the views of one layout_recommend_video tree: a root ConstraintLayout
 * and seven required children, made up of a LinearLayout, two ImageViews, a FrameLayout and three
 * TextViews. The inflate overloads delegate to bind, which checks every child before building the
 * instance, so a half-filled binding is never created. The first absent id is reported in a
 * NullPointerException.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so each
 * public field is non-null for the life of the instance.
 */
public final class LayoutRecommendVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCenterInfoLayout;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView poster1;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView tvInfoSubTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvReplayBtn;

  private LayoutRecommendVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCenterInfoLayout, @NonNull ImageView poster,
      @NonNull ImageView poster1, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView tvInfoSubTitle, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvReplayBtn) {
    this.rootView = rootView;
    this.llCenterInfoLayout = llCenterInfoLayout;
    this.poster = poster;
    this.poster1 = poster1;
    this.surfaceContainer = surfaceContainer;
    this.tvInfoSubTitle = tvInfoSubTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvReplayBtn = tvReplayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached, and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, and the manual
    // addView attaches it only when asked. Passing true for attachToParent with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_recommend_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Checks follow field order. If surface_container is absent, llCenterInfoLayout, poster and
    // poster1 have already been found, and the message names surface_container only.
    missingId: {
      id = R.id.llCenterInfoLayout;
      LinearLayout llCenterInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterInfoLayout == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.poster1;
      ImageView poster1 = ViewBindings.findChildViewById(rootView, id);
      if (poster1 == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tvInfoSubTitle;
      TextView tvInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvReplayBtn;
      TextView tvReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBtn == null) {
        break missingId;
      }

      return new LayoutRecommendVideoBinding((ConstraintLayout) rootView, llCenterInfoLayout, poster,
          poster1, surfaceContainer, tvInfoSubTitle, tvInfoTitle, tvReplayBtn);
    }
    // id still holds the last id assigned, the one whose lookup returned null, and getResourceName
    // turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
