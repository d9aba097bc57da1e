/*
 * Binds the classifications list layout: inflate builds R.layout.layout_classifications_list and
 * bind resolves five descendants, an ImageView, a LinearLayout, a RecyclerView, a TextView and a
 * plain View, before building the instance with the root cast to ConstraintLayout. Lookups run in
 * declaration order and the first absent id stops binding with a NullPointerException, so a
 * returned binding always has every field set.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * A view binding class for the layout layout/layout_classifications_list.xml.
 */
public final class LayoutClassificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClassificationMore;

  @NonNull
  public final LinearLayout llClassificationMore;

  @NonNull
  public final RecyclerView rvClassification;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Typed only as View, so any view class under R.id.vLabel is accepted.
   */
  @NonNull
  public final View vLabel;

  private LayoutClassificationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClassificationMore, @NonNull LinearLayout llClassificationMore,
      @NonNull RecyclerView rvClassification, @NonNull TextView tvLabelTitle, @NonNull View vLabel) {
    this.rootView = rootView;
    this.ivClassificationMore = ivClassificationMore;
    this.llClassificationMore = llClassificationMore;
    this.rvClassification = rvClassification;
    this.tvLabelTitle = tvLabelTitle;
    this.vLabel = vLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_classifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassificationsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labeled block with id holding the failed lookup's id, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.ivClassificationMore;
      ImageView ivClassificationMore = ViewBindings.findChildViewById(rootView, id);
      if (ivClassificationMore == null) {
        break missingId;
      }

      id = R.id.llClassificationMore;
      LinearLayout llClassificationMore = ViewBindings.findChildViewById(rootView, id);
      if (llClassificationMore == null) {
        break missingId;
      }

      id = R.id.rvClassification;
      // A view under R.id.rvClassification that is not a RecyclerView throws ClassCastException at
      // this assignment instead of being reported as missing.
      RecyclerView rvClassification = ViewBindings.findChildViewById(rootView, id);
      if (rvClassification == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.vLabel;
      View vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      return new LayoutClassificationsListBinding((ConstraintLayout) rootView, ivClassificationMore,
          llClassificationMore, rvClassification, tvLabelTitle, vLabel);
    }
    // For example, with rvClassification absent, the two earlier lookups succeed and the message
    // ends with ":id/rvClassification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
