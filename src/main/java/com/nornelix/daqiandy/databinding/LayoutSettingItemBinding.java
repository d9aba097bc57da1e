/*
 * Holds typed references to one layout_setting_item tree: a root ConstraintLayout with a
 * ConstraintLayout Group, two ImageViews and three TextViews, all required. bind looks each one up
 * by id in field order and builds the instance only when all six are found. Otherwise it throws a
 * NullPointerException that names the first missing id. Both inflate overloads reach bind after
 * inflating.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is itself a view found by id like the others, so it is required too. Its visibility
   * applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupArrow;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final TextView tvLeftType;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightArrow;

  private LayoutSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupArrow,
      @NonNull ImageView imageArrow, @NonNull ImageView imgLeft, @NonNull TextView tvLeftType,
      @NonNull TextView tvRight, @NonNull TextView tvRightArrow) {
    this.rootView = rootView;
    this.groupArrow = groupArrow;
    this.imageArrow = imageArrow;
    this.imgLeft = imgLeft;
    this.tvLeftType = tvLeftType;
    this.tvRight = tvRight;
    this.tvRightArrow = tvRightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching happens after
    // inflation and needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // With six checks in sequence, a layout missing both img_left and tv_right reports img_left.
    // group_arrow and image_arrow are found first, and img_left then breaks out.
    missingId: {
      id = R.id.group_arrow;
      Group groupArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupArrow == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_type;
      TextView tvLeftType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftType == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      TextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      return new LayoutSettingItemBinding((ConstraintLayout) rootView, groupArrow, imageArrow,
          imgLeft, tvLeftType, tvRight, tvRightArrow);
    }
    // Reached only through a break, so id holds the one id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
