/*
 * Binds a watch-history film row, rooted at a LinearLayout, to seven typed child-view fields.
 * Callers either inflate the row layout or hand an existing view to bind, and both routes end in
 * the same ordered lookup, which either fills every field or throws naming the first view it could
 * not find. The object keeps no other state, so it can be held and read repeatedly.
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

public final class RlvWatchHistoryFilmItemBinding implements ViewBinding {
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

  /**
   * Called only from bind, once all seven lookups have succeeded.
   */
  private RlvWatchHistoryFilmItemBinding(@NonNull LinearLayout rootView,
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
  public static RlvWatchHistoryFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root is inflated without container layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvWatchHistoryFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.rlv_watch_history_film_item, parent, false);
    // Here parent must be non-null, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvWatchHistoryFilmItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    // id is reassigned before each search, so on a break it holds the failing ID; for instance, if
    // ct, img and img_arrow resolve but ll_delete does not, id is R.id.ll_delete and the last
    // three views are skipped.
    missingId: {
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

      return new RlvWatchHistoryFilmItemBinding((LinearLayout) rootView, ct, img, imgArrow,
          llDelete, tvName, tvNum, tvTime);
    }
    // Runs only after a break; getResourceName turns the stored int into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
