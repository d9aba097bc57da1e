/*
 * Binds the ten child views of the layout_message_item layout under a ConstraintLayout root: two
 * Group helpers, two ImageViews and six TextViews. inflate builds the view tree and hands its root
 * to bind. bind looks up each id in a fixed order and throws NullPointerException with the
 * resource name of the first one missing. The private constructor runs only when all ten are
 * present, so no field of an instance is null.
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

public final class LayoutMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
   * references. It is still found and checked like any other child.
   */
  @NonNull
  public final Group groupType1;

  @NonNull
  public final Group groupType2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvSubDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType1Name;

  @NonNull
  public final TextView tvType2Name;

  /**
   * Private; bind is its only caller.
   */
  private LayoutMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupType1, @NonNull Group groupType2, @NonNull ImageView img,
      @NonNull ImageView imgArrow, @NonNull TextView tvNum, @NonNull TextView tvRed,
      @NonNull TextView tvSubDes, @NonNull TextView tvTime, @NonNull TextView tvType1Name,
      @NonNull TextView tvType2Name) {
    this.rootView = rootView;
    this.groupType1 = groupType1;
    this.groupType2 = groupType2;
    this.img = img;
    this.imgArrow = imgArrow;
    this.tvNum = tvNum;
    this.tvRed = tvRed;
    this.tvSubDes = tvSubDes;
    this.tvTime = tvTime;
    this.tvType1Name = tvType1Name;
    this.tvType2Name = tvType2Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams but attachToRoot false, so it returns the item
    // root; addView does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_message_item, parent, false);
    // Needs a non-null parent here; with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each lookup sets id first, so at any break id names exactly the view that was not found. For
    // example, if img was found but img_arrow is missing, the throw below reports img_arrow.
    missingId: {
      // The Groups are looked up first, so a missing Group is reported ahead of any missing text
      // or image view.
      id = R.id.group_type1;
      Group groupType1 = ViewBindings.findChildViewById(rootView, id);
      if (groupType1 == null) {
        break missingId;
      }

      id = R.id.group_type2;
      Group groupType2 = ViewBindings.findChildViewById(rootView, id);
      if (groupType2 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_sub_des;
      TextView tvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type1_name;
      TextView tvType1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvType1Name == null) {
        break missingId;
      }

      id = R.id.tv_type2_name;
      TextView tvType2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvType2Name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutMessageItemBinding((ConstraintLayout) rootView, groupType1, groupType2, img,
          imgArrow, tvNum, tvRed, tvSubDes, tvTime, tvType1Name, tvType2Name);
    }
    // getResourceName gives the package:id/entry form of the id left by the break, and that name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
