/*
 * Holds typed references to five child views of a work item rooted at a ConstraintLayout. Views
 * come either from inflating the layout or from an existing root passed to bind, and in both cases
 * bind checks each required ID in turn, so a binding exists only when all five views were found.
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

public final class RlvWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgPraise;

  @NonNull
  public final TextView tvPendingReview;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvViolation;

  /**
   * Reached only from bind, with every argument already checked non-null.
   */
  private RlvWorkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgPraise, @NonNull TextView tvPendingReview,
      @NonNull TextView tvPraiseNum, @NonNull TextView tvViolation) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgPraise = imgPraise;
    this.tvPendingReview = tvPendingReview;
    this.tvPraiseNum = tvPraiseNum;
    this.tvViolation = tvViolation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and uses no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the item root, and the manual addView
    // below does the attaching when requested.
    View root = inflater.inflate(R.layout.rlv_work_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvWorkItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    // The last assignment to id marks the failure point: if img_cover, img_praise and
    // tv_pending_review are found but tv_praise_num is not, id is R.id.tv_praise_num and
    // tv_violation is never looked up.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_praise;
      ImageView imgPraise = ViewBindings.findChildViewById(rootView, id);
      if (imgPraise == null) {
        break missingId;
      }

      id = R.id.tv_pending_review;
      TextView tvPendingReview = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingReview == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_violation;
      TextView tvViolation = ViewBindings.findChildViewById(rootView, id);
      if (tvViolation == null) {
        break missingId;
      }

      return new RlvWorkItemBinding((ConstraintLayout) rootView, imgCover, imgPraise,
          tvPendingReview, tvPraiseNum, tvViolation);
    }
    // Only a break reaches here, and the resource name of the stored ID goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
