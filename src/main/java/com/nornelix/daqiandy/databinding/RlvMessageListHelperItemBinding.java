/*
 * Binds the rlv_message_list_helper_item layout: a ConstraintLayout root holding another
 * ConstraintLayout at ct_root, an ImageView and three TextViews. inflate builds the tree and hands
 * the root to bind. bind resolves ct_root, img, tv_content, tv_time and tv_title in that order and
 * builds the binding only if all five are found. Otherwise it throws NullPointerException naming
 * the first missing id.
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

public final class RlvMessageListHelperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: rootView is the argument passed to bind, while ctRoot is the view
   * found by the id ct_root.
   */
  @NonNull
  public final ConstraintLayout ctRoot;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RlvMessageListHelperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctRoot, @NonNull ImageView img, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctRoot = ctRoot;
    this.img = img;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvMessageListHelperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMessageListHelperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params from it.
    // The later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rlv_message_list_helper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMessageListHelperItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if tv_content and tv_title are both missing, the search stops at tv_content and
    // only that id is reported.
    missingId: {
      id = R.id.ct_root;
      ConstraintLayout ctRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctRoot == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RlvMessageListHelperItemBinding((ConstraintLayout) rootView, ctRoot, img,
          tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
