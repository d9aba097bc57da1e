/*
 * Binds the views of the activity_short_video_detail layout into typed final fields so callers
 * avoid repeated lookups. The inflate overloads build the view tree and hand its root to bind,
 * which finds the player view and the two LinearLayouts beneath that root. If one is absent, bind
 * throws NullPointerException naming the first absent ID. getRoot returns the FrameLayout passed
 * to bind, which is also stored in the public rootView field.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.aliyun.AliyunListPlayerView;

public final class ActivityShortVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AliyunListPlayerView listPlayerView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final FrameLayout rootView;

  private ActivityShortVideoDetailBinding(@NonNull FrameLayout rootView_,
      @NonNull AliyunListPlayerView listPlayerView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llMore, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.listPlayerView = listPlayerView;
    this.llBack = llBack;
    this.llMore = llMore;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityShortVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and attaching is done by hand below, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_short_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_player_view;
      // findChildViewById is generic, so a view with this ID but another type fails with
      // ClassCastException at the assignment rather than returning null.
      AliyunListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the layout root is a FrameLayout; the same object
      // fills both root fields.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ActivityShortVideoDetailBinding((FrameLayout) rootView, listPlayerView, llBack,
          llMore, rootView1);
    }
    // id still holds the ID checked last, e.g. R.id.ll_more when only that view is absent, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
