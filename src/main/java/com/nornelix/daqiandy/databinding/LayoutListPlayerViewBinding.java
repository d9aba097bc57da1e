/*
 * Wraps the layout_list_player_view layout, a FrameLayout holding a TextureView for video output
 * and an ImageView play icon, as typed fields. Either inflate overload passes the new view to
 * bind. bind finds both children by ID, the icon first, and throws naming the first one that is
 * absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutListPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlayIcon;

  /**
   * A TextureView draws its content as part of the normal view tree, so it can be moved, scaled
   * and layered under the play icon like any other view.
   */
  @NonNull
  public final TextureView listPlayerTextureview;

  private LayoutListPlayerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlayIcon,
      @NonNull TextureView listPlayerTextureview) {
    this.rootView = rootView;
    this.ivPlayIcon = ivPlayIcon;
    this.listPlayerTextureview = listPlayerTextureview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent layout params, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_list_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPlayerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing, the error names iv_play_icon.
      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.list_player_textureview;
      TextureView listPlayerTextureview = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerTextureview == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new LayoutListPlayerViewBinding((FrameLayout) rootView, ivPlayIcon,
          listPlayerTextureview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
