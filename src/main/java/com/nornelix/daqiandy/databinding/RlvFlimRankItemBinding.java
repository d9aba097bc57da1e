/*
 * Binds the eight views of rlv_flim_rank_item under a ConstraintLayout root: a plain View, a
 * nested ConstraintLayout, two ImageViews and four TextViews. inflate builds the tree and passes
 * the root to bind. bind resolves the ids in a fixed order and builds the binding only when every
 * one is found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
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

public final class RlvFlimRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class may sit at ct_bg, and callers get just the View API
   * without a cast.
   */
  @NonNull
  public final View ctBg;

  @NonNull
  public final ConstraintLayout ctTop;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTopNum;

  private RlvFlimRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull View ctBg,
      @NonNull ConstraintLayout ctTop, @NonNull ImageView imgCover, @NonNull ImageView imgTop,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvScore,
      @NonNull TextView tvTopNum) {
    this.rootView = rootView;
    this.ctBg = ctBg;
    this.ctTop = ctTop;
    this.imgCover = imgCover;
    this.imgTop = imgTop;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvTopNum = tvTopNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFlimRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFlimRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rlv_flim_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFlimRankItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // There are eight lookups in this order, and only the first miss is reported. For example, if
    // tv_des and tv_name are both absent, the message names tv_des, and tv_name surfaces only
    // after tv_des is restored.
    missingId: {
      id = R.id.ct_bg;
      View ctBg = ViewBindings.findChildViewById(rootView, id);
      if (ctBg == null) {
        break missingId;
      }

      id = R.id.ct_top;
      ConstraintLayout ctTop = ViewBindings.findChildViewById(rootView, id);
      if (ctTop == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // This id is camelCase, imgTop, while its neighbours are snake_case, so search the layout
      // for this exact id.
      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_top_num;
      TextView tvTopNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNum == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RlvFlimRankItemBinding((ConstraintLayout) rootView, ctBg, ctTop, imgCover, imgTop,
          tvDes, tvName, tvScore, tvTopNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
