/*
 * Binds the first-show tip layout, a FrameLayout root with one text view. The inflate overloads
 * build the view tree and pass it to bind, which finds the text view by ID and wraps both in a
 * holder. If that view is absent, bind throws an exception naming the missing resource.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorViewTipFirstShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alivcSvideoTipFirst;

  private AlivcEditorViewTipFirstShowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alivcSvideoTipFirst) {
    this.rootView = rootView;
    this.alivcSvideoTipFirst = alivcSvideoTipFirst;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorViewTipFirstShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorViewTipFirstShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // since the root is added to it by hand.
    View root = inflater.inflate(R.layout.alivc_editor_view_tip_first_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorViewTipFirstShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alivc_svideo_tip_first;
      TextView alivcSvideoTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (alivcSvideoTipFirst == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding any other root type fails.
      return new AlivcEditorViewTipFirstShowBinding((FrameLayout) rootView, alivcSvideoTipFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
