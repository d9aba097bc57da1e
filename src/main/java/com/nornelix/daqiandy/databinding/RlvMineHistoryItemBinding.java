/*
 * Holds typed references into the rlv_mine_history_item layout, rooted at a ConstraintLayout. Both
 * inflate overloads finish in bind, which looks up the img, pb, tv_name and tv_time children in
 * that order. The holder is built only when all four are found; otherwise bind throws with the
 * resource name of the first absent one.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvMineHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private RlvMineHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ProgressBar pb, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.img = img;
    this.pb = pb;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvMineHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMineHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root the parent's layout params while
    // returning the item root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rlv_mine_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMineHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      // Order matters for the error: if img and pb are found but tv_name is not, the block is left
      // with id equal to R.id.tv_name and tv_time is never looked up.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new RlvMineHistoryItemBinding((ConstraintLayout) rootView, img, pb, tvName, tvTime);
    }
    // The id is converted to its resource name so the exception message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
