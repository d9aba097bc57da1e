/*
 * Holds typed references into the rlv_message_list_reply_item layout, rooted at a
 * ConstraintLayout. The inflate overloads create the tree and delegate to bind, which resolves
 * eight required children in sequence and constructs the holder only after all of them are found.
 * A missing child stops the sequence and makes bind throw with that child's resource name, so
 * callers never receive a partly filled holder.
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

public final class RlvMessageListReplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctRoot;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvContent;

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

  private RlvMessageListReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctRoot, @NonNull ImageView imgHead, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ctRoot = ctRoot;
    this.imgHead = imgHead;
    this.tvContent = tvContent;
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
  public static RlvMessageListReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMessageListReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done separately so
    // the returned view is always the item root, and addView requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rlv_message_list_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMessageListReplyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ct_root;
      // Each lookup overwrites id before searching, so after a break it holds the first absent
      // one: with ct_root, img_head and tv_name present but tv_content absent, the loop stops at
      // tv_content and tv_name is never checked.
      ConstraintLayout ctRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctRoot == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // rootView has to be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new RlvMessageListReplyItemBinding((ConstraintLayout) rootView, ctRoot, imgHead,
          tvContent, tvName, tvReply, tvTime, tvTitle, view);
    }
    // The resource name, not the integer id, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
