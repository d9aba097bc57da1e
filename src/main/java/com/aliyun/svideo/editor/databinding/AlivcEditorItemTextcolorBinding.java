/*
 * Binds the alivc_editor_item_textcolor layout, a FrameLayout root with a required ImageView and a
 * required View, and exposes them as fields. Either inflate overload inflates without attaching,
 * attaches only on request and then calls bind. bind resolves the children in a fixed order and
 * stops at the first one that is missing.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorItemTextcolorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final View selected;

  private AlivcEditorItemTextcolorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivColor,
      @NonNull View selected) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.selected = selected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorItemTextcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorItemTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.alivc_editor_item_textcolor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorItemTextcolorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so if iv_color is found but selected is not, the
      // exception reports selected.
      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.selected;
      // Typed as a plain View, so any widget with this id satisfies the lookup.
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new AlivcEditorItemTextcolorBinding((FrameLayout) rootView, ivColor, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
