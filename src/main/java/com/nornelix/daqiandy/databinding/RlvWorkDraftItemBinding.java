/*
 * Binds a work-draft item whose root is a ConstraintLayout to five typed child views. inflate
 * builds the view tree and passes its root to bind, which looks up each child by ID in declaration
 * order and either builds the binding or throws naming the first missing ID.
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

public final class RlvWorkDraftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgDraft;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTypeName;

  private RlvWorkDraftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgDraft, @NonNull LinearLayout llItem, @NonNull TextView tvNum,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgDraft = imgDraft;
    this.llItem = llItem;
    this.tvNum = tvNum;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvWorkDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and a false flag mean the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvWorkDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here; attaching is done separately below so the root,
    // not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.rlv_work_draft_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvWorkDraftItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the first missing view for the error message.
    int id;
    // Because id is set just before every search, breaking out leaves it at the failing view; if
    // img_cover and img_draft exist but ll_item does not, id is R.id.ll_item and tv_num and
    // tv_type_name are not searched.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_draft;
      ImageView imgDraft = ViewBindings.findChildViewById(rootView, id);
      if (imgDraft == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, and a different root type
      // throws ClassCastException.
      return new RlvWorkDraftItemBinding((ConstraintLayout) rootView, imgCover, imgDraft, llItem,
          tvNum, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
