/*
 * Turns the empty-state layout, a ConstraintLayout with one ImageView and one TextView, into a
 * typed holder. inflate builds the tree and delegates to bind, which finds both children by ID.
 * bind throws with the resource name of the first child it cannot find.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvContent;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Breaks to the exception below on the first missing view.
    int id;
    missingId: {
      // findChildViewById looks below rootView through each of its direct children, never at
      // rootView itself. A root that is not a ViewGroup therefore finds nothing and ends in the
      // exception.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a ConstraintLayout for the
      // cast to pass.
      return new LayoutEmptyBinding((ConstraintLayout) rootView, imgEmpty, tvContent);
    }
    // If img_empty is missing, id is still R.id.img_empty, so the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
