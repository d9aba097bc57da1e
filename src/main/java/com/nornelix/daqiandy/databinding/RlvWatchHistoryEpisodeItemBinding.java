/*
 * Wraps a watch-history episode row whose root is a LinearLayout, keeping typed references to five
 * child views so callers avoid repeated lookups. Both inflate overloads end in bind, which
 * resolves every child by ID in a fixed order and throws on the first absent one, so any returned
 * binding has all fields non-null.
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

public final class RlvWatchHistoryEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ct;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private RlvWatchHistoryEpisodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ct, @NonNull ImageView img, @NonNull LinearLayout llDelete,
      @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ct = ct;
    this.img = img;
    this.llDelete = llDelete;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvWatchHistoryEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvWatchHistoryEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the root itself is returned for binding, while a
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.rlv_watch_history_episode_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvWatchHistoryEpisodeItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view: with
    // ct present and img absent, id is R.id.img and ll_delete, tv_des and tv_name are never
    // searched.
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

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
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

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new RlvWatchHistoryEpisodeItemBinding((LinearLayout) rootView, ct, img, llDelete,
          tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
