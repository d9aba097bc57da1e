/*
 * Binds the alivc_editor_item_timeline_thumbnail layout, whose root is a SquareFrameLayout from
 * the base widget package, and exposes it together with one required ImageView. The inflate
 * overloads inflate, optionally attach and then call bind. bind finds the image by id and fails
 * with the id's resource name when it is absent.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.base.widget.SquareFrameLayout;
import com.aliyun.svideo.editor.R;

public final class AlivcEditorItemTimelineThumbnailBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  private AlivcEditorItemTimelineThumbnailBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorItemTimelineThumbnailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorItemTimelineThumbnailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; with true the inflater would
    // return the parent.
    View root = inflater.inflate(R.layout.alivc_editor_item_timeline_thumbnail, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorItemTimelineThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a missing view, control leaves this block with id set to the id that failed, and it is
    // used below for the error text.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The layout root must be a SquareFrameLayout; a root of any other class fails this cast.
      return new AlivcEditorItemTimelineThumbnailBinding((SquareFrameLayout) rootView, ivThumbnail);
    }
    // getResourceName gives the id's full package, type and entry name, so the message points to
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
