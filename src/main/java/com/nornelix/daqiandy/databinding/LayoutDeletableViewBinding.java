/*
 * Binds the deletable-view layout: inflate builds R.layout.layout_deletable_view, optionally adds
 * it to a parent, and bind looks up two ImageViews, ivCloseBtn then ivImageView, before wrapping
 * them with the root cast to RelativeLayout. The first id not found ends binding with a
 * NullPointerException naming it, so an instance always holds both images.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * A view binding class for the layout layout/layout_deletable_view.xml.
 */
public final class LayoutDeletableViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivImageView;

  private LayoutDeletableViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseBtn, @NonNull ImageView ivImageView) {
    this.rootView = rootView;
    this.ivCloseBtn = ivCloseBtn;
    this.ivImageView = ivImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeletableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeletableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; the parent, if any, only supplies
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_deletable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeletableViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break here skips the constructor and reaches the throw with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.ivCloseBtn;
      ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.ivImageView;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      return new LayoutDeletableViewBinding((RelativeLayout) rootView, ivCloseBtn, ivImageView);
    }
    // For example, if ivCloseBtn exists but ivImageView does not, id holds R.id.ivImageView and
    // the message ends with ":id/ivImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
