/*
 * Binds the activity_short_video layout, whose ConstraintLayout root contains an
 * AliyunListPlayerView, a LinearLayout and a TextView. inflate hands the inflated root to bind.
 * bind finds the three views by id in order and throws a NullPointerException naming the first
 * absent id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.aliyun.AliyunListPlayerView;

/**
 * A view binding class for the layout [activity_short_video.xml]
 *
 */
public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This player view uses the app's own aliyun widget type. Like the other fields, it is non-null
   * once bind returns.
   */
  @NonNull
  public final AliyunListPlayerView listPlayerView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvPush;

  private ActivityShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AliyunListPlayerView listPlayerView, @NonNull LinearLayout llBack,
      @NonNull TextView tvPush) {
    this.rootView = rootView;
    this.listPlayerView = listPlayerView;
    this.llBack = llBack;
    this.tvPush = tvPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // id keeps the id being searched so that, after a break, the message below can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.list_player_view;
      AliyunListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // This id uses the camel-case resource name tvPush, the same text as the field, unlike the
      // snake_case ids above.
      id = R.id.tvPush;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      return new ActivityShortVideoBinding((ConstraintLayout) rootView, listPlayerView, llBack,
          tvPush);
    }
    // getResourceName converts the id into a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind casts to
    // ConstraintLayout. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return bind(root);
  }
}
