/*
 * Binds the fragment_short_video layout, whose ConstraintLayout root holds a list player view and
 * an ImageView. The inflate overloads create the view tree and pass it to bind. bind looks up both
 * children by id and either returns a holder with both set or throws, naming the missing id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.aliyun.AliyunListPlayerView;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AliyunListPlayerView listPlayerView;

  @NonNull
  public final ImageView tvPush;

  private FragmentShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AliyunListPlayerView listPlayerView, @NonNull ImageView tvPush) {
    this.rootView = rootView;
    this.listPlayerView = listPlayerView;
    this.tvPush = tvPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.list_player_view;
      // The lookup's generic return type is inferred from this variable, so a view with this id
      // but of another class fails with ClassCastException here instead of returning null.
      AliyunListPlayerView listPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerView == null) {
        break missingId;
      }

      id = R.id.tvPush;
      ImageView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      return new FragmentShortVideoBinding((ConstraintLayout) rootView, listPlayerView, tvPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
