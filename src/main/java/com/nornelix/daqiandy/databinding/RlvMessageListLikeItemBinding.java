/*
 * Holds typed references into the rlv_message_list_like_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up eight required children one
 * at a time and builds a holder only when every lookup succeeds. If a child is absent, bind throws
 * naming the first missing id in its lookup order, so no holder with a null field is created.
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

public final class RlvMessageListLikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctRoot;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvLikeTxt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private RlvMessageListLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctRoot, @NonNull ImageView imgHead, @NonNull TextView tvLikeTxt,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ctRoot = ctRoot;
    this.imgHead = imgHead;
    this.tvLikeTxt = tvLikeTxt;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvMessageListLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMessageListLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root from the parent's layout params but
    // still returns the item root for bind; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.rlv_message_list_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMessageListLikeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ct_root;
      // findChildViewById searches rootView's descendants, and the checks run in a fixed order: if
      // ct_root, img_head and tv_like_txt exist but tv_name does not, id holds R.id.tv_name when
      // the block is left.
      ConstraintLayout ctRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctRoot == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_like_txt;
      TextView tvLikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTxt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new RlvMessageListLikeItemBinding((ConstraintLayout) rootView, ctRoot, imgHead,
          tvLikeTxt, tvName, tvReply, tvTime, tvTitle, view);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
