/*
 * Gives typed references to the views of the layout_local_player layout, so callers need no
 * repeated id lookups. An instance is made either by inflate, which builds the layout and passes
 * its root to bind, or by calling bind on a root that already exists. bind looks up each of the
 * twenty-two child views by id in a fixed order and throws NullPointerException naming the first
 * one that is absent. Only when all of them are found does it call the private constructor, so no
 * public field of an instance is ever null.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.FilledVideoView;

public final class LayoutLocalPlayerBinding implements ViewBinding {
  /**
   * The inflated root that bind received. bind casts the passed view to ConstraintLayout, so a
   * layout whose root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout clControllerBtns;

  @NonNull
  public final ConstraintLayout clReplay;

  @NonNull
  public final FilledVideoView fvvBrandsVideoView;

  /**
   * Holds the binding for an included layout rather than a View. bind wraps the found view with
   * PopWindowPlayerToastBinding.bind, so the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final PopWindowPlayerToastBinding iPlayerToast;

  @NonNull
  public final ImageView ivBarStart;

  @NonNull
  public final ImageView ivBottomLockIcon;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayerExpand;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutBottomFullScreen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llTopFunctionButtons;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final RelativeLayout rlBottomLockView;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFastForward;

  @NonNull
  public final TextView tvReplayText;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final View vPlayerControllersBg;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores its
   * arguments without any checks of its own.
   */
  private LayoutLocalPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout clControllerBtns, @NonNull ConstraintLayout clReplay,
      @NonNull FilledVideoView fvvBrandsVideoView,
      @NonNull PopWindowPlayerToastBinding iPlayerToast, @NonNull ImageView ivBarStart,
      @NonNull ImageView ivBottomLockIcon, @NonNull ImageView ivPlayNext,
      @NonNull ImageView ivPlayerExpand, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutBottomFullScreen, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llTopFunctionButtons, @NonNull ProgressBar loading,
      @NonNull ImageView poster, @NonNull RelativeLayout rlBottomLockView,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title,
      @NonNull TextView tvFastForward, @NonNull TextView tvReplayText, @NonNull TextView tvSpeed,
      @NonNull View vPlayerControllersBg) {
    this.rootView = rootView;
    this.back = back;
    this.clControllerBtns = clControllerBtns;
    this.clReplay = clReplay;
    this.fvvBrandsVideoView = fvvBrandsVideoView;
    this.iPlayerToast = iPlayerToast;
    this.ivBarStart = ivBarStart;
    this.ivBottomLockIcon = ivBottomLockIcon;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayerExpand = ivPlayerExpand;
    this.layoutBottom = layoutBottom;
    this.layoutBottomFullScreen = layoutBottomFullScreen;
    this.layoutTop = layoutTop;
    this.llTopFunctionButtons = llTopFunctionButtons;
    this.loading = loading;
    this.poster = poster;
    this.rlBottomLockView = rlBottomLockView;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.tvFastForward = tvFastForward;
    this.tvReplayText = tvReplayText;
    this.tvSpeed = tvSpeed;
    this.vPlayerControllersBg = vPlayerControllersBg;
  }

  /**
   * Returns the root that bind received and cast; every view in the public fields was found
   * beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no LayoutParams and the
   * view is attached nowhere. The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutLocalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, lets the inflater build proper LayoutParams for the root even when
   * attachToParent is false.
   */
  @NonNull
  public static LayoutLocalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is left to addView below. This keeps the returned
    // view the layout root, because with attachToRoot true LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.layout_local_player, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Labeled block: each failed lookup leaves it by break with id still holding that view's id.
    // Success returns from inside the block, so reaching the code after it always means a view was
    // missing.
    missingId: {
      // Each lookup searches the views under rootView. Their order decides which id is reported
      // when several are missing; for example, if both back and title are absent, back is the one
      // named.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clControllerBtns;
      LinearLayout clControllerBtns = ViewBindings.findChildViewById(rootView, id);
      if (clControllerBtns == null) {
        break missingId;
      }

      id = R.id.clReplay;
      ConstraintLayout clReplay = ViewBindings.findChildViewById(rootView, id);
      if (clReplay == null) {
        break missingId;
      }

      id = R.id.fvvBrandsVideoView;
      FilledVideoView fvvBrandsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fvvBrandsVideoView == null) {
        break missingId;
      }

      // Looked up as a plain View, because the included layout's own binding is built from it on
      // the next step.
      id = R.id.iPlayerToast;
      View iPlayerToast = ViewBindings.findChildViewById(rootView, id);
      if (iPlayerToast == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining lookups run.
      PopWindowPlayerToastBinding binditPlayerToast = PopWindowPlayerToastBinding.bind(iPlayerToast);

      id = R.id.ivBarStart;
      ImageView ivBarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBarStart == null) {
        break missingId;
      }

      id = R.id.ivBottomLockIcon;
      ImageView ivBottomLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLockIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.ivPlayerExpand;
      ImageView ivPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerExpand == null) {
        break missingId;
      }

      // Ids written in snake_case are held in camelCase locals and fields; for example,
      // R.id.layout_bottom_full_screen goes into layoutBottomFullScreen.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_full_screen;
      RelativeLayout layoutBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFullScreen == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llTopFunctionButtons;
      LinearLayout llTopFunctionButtons = ViewBindings.findChildViewById(rootView, id);
      if (llTopFunctionButtons == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.rlBottomLockView;
      RelativeLayout rlBottomLockView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLockView == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFastForward;
      TextView tvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (tvFastForward == null) {
        break missingId;
      }

      id = R.id.tvReplayText;
      TextView tvReplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayText == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.vPlayerControllersBg;
      View vPlayerControllersBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerControllersBg == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LayoutLocalPlayerBinding((ConstraintLayout) rootView, back, clControllerBtns,
          clReplay, fvvBrandsVideoView, binditPlayerToast, ivBarStart, ivBottomLockIcon, ivPlayNext,
          ivPlayerExpand, layoutBottom, layoutBottomFullScreen, layoutTop, llTopFunctionButtons,
          loading, poster, rlBottomLockView, surfaceContainer, title, tvFastForward, tvReplayText,
          tvSpeed, vPlayerControllersBg);
    }
    // id still holds the resource at which the block was left, and getResourceName turns it into
    // its full package:id/entry name. For example, when title is the first view not found, the
    // name ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a missing view never yields a half-filled binding; the caller gets no
    // instance at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
