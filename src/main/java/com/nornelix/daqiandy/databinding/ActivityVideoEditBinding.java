/*
 * Wraps the video edit layout's view tree so callers reach its nine child views through typed
 * fields instead of repeated lookups. Either inflate overload builds the tree and hands its root
 * to bind. bind finds each child by id in a fixed order and constructs the instance only when all
 * are present. bind can also be called directly on a tree inflated elsewhere, and the final fields
 * are set once in the private constructor.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityVideoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rlvSelected;

  @NonNull
  public final RecyclerView rlvVideo;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private so that bind, which has checked every child for null, is the only way to obtain an
   * instance.
   */
  private ActivityVideoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBottom, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llBack, @NonNull RecyclerView rlvSelected,
      @NonNull RecyclerView rlvVideo, @NonNull TextView tvNext, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ctlBottom = ctlBottom;
    this.linearLayout = linearLayout;
    this.llBack = llBack;
    this.rlvSelected = rlvSelected;
    this.rlvVideo = rlvVideo;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done separately by addView, so the returned
    // view stays the layout root that bind expects, while a given parent still shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in declaration order, so when several are missing the error names the
      // first; if both ctl_bottom and tv_next are absent, it reports ctl_bottom.
      id = R.id.ctl_bottom;
      // Searches the views below rootView; the generic result is cast to the assignment's type, so
      // a view with this id but another class throws ClassCastException rather than giving null.
      ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlv_selected;
      RecyclerView rlvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlvSelected == null) {
        break missingId;
      }

      id = R.id.rlv_video;
      RecyclerView rlvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlvVideo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new ActivityVideoEditBinding((ConstraintLayout) rootView, ctlBottom, linearLayout,
          llBack, rlvSelected, rlvVideo, tvNext, tvTime, tvTitle, tvTotalTime);
    }
    // getResourceName gives the full name, for example "com.nornelix.daqiandy:id/ctl_bottom", so the
    // error names the layout entry rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames any of these ids fails here at bind time, not later on
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
