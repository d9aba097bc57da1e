/*
 * Binds the rlv_download_episode_des_item layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. The root holds a ConstraintLayout child ct along with two images, a delete
 * container and three text views. The inflate methods inflate the layout and pass it to bind. bind
 * searches the seven children in order and returns a holder only when all are found, or throws a
 * NullPointerException naming the first missing id.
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

public final class RlvDownloadEpisodeDesItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ct;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private RlvDownloadEpisodeDesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ct, @NonNull ImageView img, @NonNull ImageView imgArrow,
      @NonNull LinearLayout llDelete, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ct = ct;
    this.img = img;
    this.imgArrow = imgArrow;
    this.llDelete = llDelete;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvDownloadEpisodeDesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvDownloadEpisodeDesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the layout receive parent-based parameters,
    // while the explicit addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.rlv_download_episode_des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvDownloadEpisodeDesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ct is a child found by lookup, unlike the root, and it is checked first. A layout lacking
      // both ct and img therefore reports ct.
      id = R.id.ct;
      ConstraintLayout ct = ViewBindings.findChildViewById(rootView, id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup passes. Any other root type
      // throws ClassCastException here.
      return new RlvDownloadEpisodeDesItemBinding((LinearLayout) rootView, ct, img, imgArrow,
          llDelete, tvName, tvNum, tvTime);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
