/*
 * Binds the views of the rlv_collection_item layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through an inflate method, which
 * ends in bind, or pass an already inflated root to bind directly. bind resolves the children by
 * id in a fixed order and builds the holder only when every one is found. The first absent id
 * stops the search and is reported by name in a NullPointerException. The fields never change
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.lihang.ShadowLayout;

public final class RlvCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ShadowLayout mShadowLayout2;

  @NonNull
  public final ShadowLayout mShadowLayout3;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTypeName;

  private RlvCollectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView imgSelect,
      @NonNull ShadowLayout mShadowLayout2, @NonNull ShadowLayout mShadowLayout3,
      @NonNull ConstraintLayout root, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgSelect = imgSelect;
    this.mShadowLayout2 = mShadowLayout2;
    this.mShadowLayout3 = mShadowLayout3;
    this.root = root;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the attach branch is skipped, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built for it, and attaching is left to
    // the branch below. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.rlv_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if img1 and img2 are found but img3 is not, id holds R.id.img3 when the
    // exception is thrown.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.mShadowLayout2;
      ShadowLayout mShadowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout2 == null) {
        break missingId;
      }

      id = R.id.mShadowLayout3;
      ShadowLayout mShadowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout3 == null) {
        break missingId;
      }

      // The root itself fills the root field, so root and rootView are one object. A root of
      // another type throws ClassCastException here, but only after the six lookups above succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new RlvCollectionItemBinding((ConstraintLayout) rootView, img1, img2, img3, imgSelect,
          mShadowLayout2, mShadowLayout3, root, tvTypeName);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
