/*
 * Binds a draft list item, exposing three ImageViews and four TextViews under a LinearLayout root.
 * `inflate` creates the item from its layout resource and delegates to `bind`, which finds all
 * seven children by id in a fixed sequence and builds the binding only when every one is present.
 * A single absent view aborts the whole bind with an exception naming it, so callers never see a
 * partly filled binding.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorDraftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackup;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private so instances come only through `bind`, which has already checked every argument for
   * null.
   */
  private AlivcEditorDraftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackup,
      @NonNull ImageView ivCover, @NonNull ImageView ivMore, @NonNull TextView tvDuration,
      @NonNull TextView tvSize, @NonNull TextView tvTitle, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivBackup = ivBackup;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is the item root, not `parent`; when
    // `attachToParent` is true the item is added to `parent` explicitly.
    View root = inflater.inflate(R.layout.alivc_editor_draft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorDraftItemBinding bind(@NonNull View rootView) {
    // `id` is updated before each lookup, so after a break it identifies the first view not found.
    // For example, if `iv_cover` exists but `iv_more` does not, the loop stops at the third lookup
    // and the message names `iv_more`, never reaching the TextView ids.
    int id;
    missingId: {
      id = R.id.iv_backup;
      ImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point; the cast still requires the layout's root to be
      // a LinearLayout.
      return new AlivcEditorDraftItemBinding((LinearLayout) rootView, ivBackup, ivCover, ivMore,
          tvDuration, tvSize, tvTitle, tvUpdate);
    }
    // Only reached through a break, so `id` is always a failed lookup's id; the error is thrown as
    // NullPointerException with the resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
