/*
 * Binds the alivc_editor_item_transition layout, a LinearLayout root containing two required
 * ImageViews, and keeps all three as fields. Inflation goes through inflate, which can attach to a
 * parent, and then into bind. bind checks the children one after another, and the first one
 * missing ends binding with a NullPointerException that names its id.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorItemTransitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTransition;

  private AlivcEditorItemTransitionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivTransition) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivTransition = ivTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorItemTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here so the inflater returns the layout root, not the parent, which
    // bind depends on.
    View root = inflater.inflate(R.layout.alivc_editor_item_transition, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorItemTransitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // iv_thumbnail is checked first; if both views are missing, only iv_thumbnail is reported.
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // id is overwritten here, so a failure from this point on names iv_transition.
      id = R.id.iv_transition;
      ImageView ivTransition = ViewBindings.findChildViewById(rootView, id);
      if (ivTransition == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new AlivcEditorItemTransitionBinding((LinearLayout) rootView, ivThumbnail,
          ivTransition);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
