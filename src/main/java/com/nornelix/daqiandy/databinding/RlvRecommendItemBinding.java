/*
 * Wraps one inflated recommend-item layout and hands out typed references to its views, so callers
 * need no lookups of their own. Either inflate overload loads the layout and passes the result to
 * bind; a caller holding an already inflated view calls bind directly. bind casts the root to
 * ConstraintLayout, then looks up 24 child views by id in a fixed order and stops at the first one
 * not found, throwing with that id's resource name. The private constructor runs only when every
 * lookup succeeds, so every public field of a returned binding is non-null and stays fixed.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvRecommendItemBinding implements ViewBinding {
  /**
   * Outermost layout returned by getRoot. It is the same object as ctRecommendRoot, because bind
   * casts the root view once and passes it for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the root under its layout id. No lookup is done for it, so it can never be the view
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout ctRecommendRoot;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ConstraintLayout ctlReplay;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references, so toggling
   * it shows or hides those views together.
   */
  @NonNull
  public final Group groupTypeReplay;

  @NonNull
  public final Group groupTypeStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgCoverBig;

  @NonNull
  public final ImageView imgCoverSmall;

  @NonNull
  public final ImageView imgLib;

  @NonNull
  public final ImageView imgLib1;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final LinearLayout llLib;

  @NonNull
  public final LinearLayout llLib1;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesSmall;

  @NonNull
  public final TextView tvLib;

  @NonNull
  public final TextView tvLib1;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSmall;

  @NonNull
  public final FrameLayout videoplayer;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each argument is a live
   * view from the same inflated tree.
   */
  private RlvRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctRecommendRoot, @NonNull ConstraintLayout ctlBottom,
      @NonNull ConstraintLayout ctlReplay, @NonNull Group groupTypeReplay,
      @NonNull Group groupTypeStart, @NonNull ImageView imageView, @NonNull ImageView imgCoverBig,
      @NonNull ImageView imgCoverSmall, @NonNull ImageView imgLib, @NonNull ImageView imgLib1,
      @NonNull ImageView imgSound, @NonNull LinearLayout llLib, @NonNull LinearLayout llLib1,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llReplay, @NonNull LinearLayout llSound,
      @NonNull TextView tvActor, @NonNull TextView tvDes, @NonNull TextView tvDesSmall,
      @NonNull TextView tvLib, @NonNull TextView tvLib1, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSmall, @NonNull FrameLayout videoplayer) {
    this.rootView = rootView;
    this.ctRecommendRoot = ctRecommendRoot;
    this.ctlBottom = ctlBottom;
    this.ctlReplay = ctlReplay;
    this.groupTypeReplay = groupTypeReplay;
    this.groupTypeStart = groupTypeStart;
    this.imageView = imageView;
    this.imgCoverBig = imgCoverBig;
    this.imgCoverSmall = imgCoverSmall;
    this.imgLib = imgLib;
    this.imgLib1 = imgLib1;
    this.imgSound = imgSound;
    this.llLib = llLib;
    this.llLib1 = llLib1;
    this.llPlay = llPlay;
    this.llReplay = llReplay;
    this.llSound = llSound;
    this.tvActor = tvActor;
    this.tvDes = tvDes;
    this.tvDesSmall = tvDesSmall;
    this.tvLib = tvLib;
    this.tvLib1 = tvLib1;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleSmall = tvTitleSmall;
    this.videoplayer = videoplayer;
  }

  /**
   * Returns the same root instance on every call, namely the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams, and the
   * caller must supply them when adding the view.
   */
  @NonNull
  public static RlvRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams for
    // the parent type while leaving the view detached. Attaching is done explicitly below, so bind
    // always receives the item's own root and not the parent.
    View root = inflater.inflate(R.layout.rlv_recommend_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true. The view is added before bind runs,
    // so a bind failure leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvRecommendItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is written before each findChildViewById, so
    // after a break it names the first view not found.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the exception
    // below. The return inside is the only successful exit.
    missingId: {
      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, before
      // any child lookup runs.
      ConstraintLayout ctRecommendRoot = (ConstraintLayout) rootView;
      id = R.id.ctl_bottom;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // The null check turns that into a break.
      ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, R.id.ctl_bottom);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.ctl_replay;
      ConstraintLayout ctlReplay = ViewBindings.findChildViewById(rootView, R.id.ctl_replay);
      if (ctlReplay == null) {
        break missingId;
      }

      id = R.id.group_type_replay;
      Group groupTypeReplay = ViewBindings.findChildViewById(rootView, R.id.group_type_replay);
      if (groupTypeReplay == null) {
        break missingId;
      }

      id = R.id.group_type_start;
      Group groupTypeStart = ViewBindings.findChildViewById(rootView, R.id.group_type_start);
      if (groupTypeStart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_cover_big;
      ImageView imgCoverBig = ViewBindings.findChildViewById(rootView, R.id.img_cover_big);
      if (imgCoverBig == null) {
        break missingId;
      }

      id = R.id.img_cover_small;
      ImageView imgCoverSmall = ViewBindings.findChildViewById(rootView, R.id.img_cover_small);
      if (imgCoverSmall == null) {
        break missingId;
      }

      id = R.id.img_lib;
      ImageView imgLib = ViewBindings.findChildViewById(rootView, R.id.img_lib);
      if (imgLib == null) {
        break missingId;
      }

      id = R.id.img_lib1;
      ImageView imgLib1 = ViewBindings.findChildViewById(rootView, R.id.img_lib1);
      if (imgLib1 == null) {
        break missingId;
      }

      id = R.id.img_sound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, R.id.img_sound);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.ll_lib;
      LinearLayout llLib = ViewBindings.findChildViewById(rootView, R.id.ll_lib);
      if (llLib == null) {
        break missingId;
      }

      id = R.id.ll_lib1;
      LinearLayout llLib1 = ViewBindings.findChildViewById(rootView, R.id.ll_lib1);
      if (llLib1 == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, R.id.ll_play);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, R.id.ll_replay);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, R.id.ll_sound);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, R.id.tv_actor);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_small;
      TextView tvDesSmall = ViewBindings.findChildViewById(rootView, R.id.tv_des_small);
      if (tvDesSmall == null) {
        break missingId;
      }

      id = R.id.tv_lib;
      TextView tvLib = ViewBindings.findChildViewById(rootView, R.id.tv_lib);
      if (tvLib == null) {
        break missingId;
      }

      id = R.id.tv_lib1;
      TextView tvLib1 = ViewBindings.findChildViewById(rootView, R.id.tv_lib1);
      if (tvLib1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_small;
      TextView tvTitleSmall = ViewBindings.findChildViewById(rootView, R.id.tv_title_small);
      if (tvTitleSmall == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      FrameLayout videoplayer = ViewBindings.findChildViewById(rootView, R.id.videoplayer);
      if (videoplayer == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. rootView is passed twice: once as the private
      // root and once as ctRecommendRoot.
      return new RlvRecommendItemBinding((ConstraintLayout) rootView, ctRecommendRoot, ctlBottom,
          ctlReplay, groupTypeReplay, groupTypeStart, imageView, imgCoverBig, imgCoverSmall, imgLib,
          imgLib1, imgSound, llLib, llLib1, llPlay, llReplay, llSound, tvActor, tvDes, tvDesSmall,
          tvLib, tvLib1, tvSubTitle, tvTitle, tvTitleSmall, videoplayer);
    }
    // Example: if img_cover_small is absent while ctl_bottom through img_cover_big were found, id
    // still holds R.id.img_cover_small. getResourceName then yields its package:type/entry name
    // for the message, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this NullPointerException, so it reaches whoever called inflate or
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
