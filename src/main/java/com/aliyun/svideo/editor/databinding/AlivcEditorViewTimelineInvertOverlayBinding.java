/*
 * Binds the timeline invert overlay layout: a RelativeLayout root holding a head image, a middle
 * view and a tail image. Both inflate overloads build the view tree and pass it to bind, which
 * finds each child by ID and wraps them in a holder exposed through public fields and getRoot. If
 * any child is not found, bind throws an exception naming that ID.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorViewTimelineInvertOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final View middleView;

  @NonNull
  public final ImageView tailView;

  private AlivcEditorViewTimelineInvertOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headView, @NonNull View middleView, @NonNull ImageView tailView) {
    this.rootView = rootView;
    this.headView = headView;
    this.middleView = middleView;
    this.tailView = tailView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorViewTimelineInvertOverlayBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorViewTimelineInvertOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params from it, while attach stays false so the
    // returned view is the layout root itself; attaching is done below.
    View root = inflater.inflate(R.layout.alivc_editor_view_timeline_invert_overlay, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorViewTimelineInvertOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id holding the first missing
    // child, checked in the order head, middle, tail.
    missingId: {
      id = R.id.head_view;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.tail_view;
      ImageView tailView = ViewBindings.findChildViewById(rootView, id);
      if (tailView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout.
      return new AlivcEditorViewTimelineInvertOverlayBinding((RelativeLayout) rootView, headView,
          middleView, tailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
