/*
 * Binds a layout whose root is a ConstraintLayout containing an ImageView and a TextView, exposing
 * them as final fields. Callers use inflate to create the tree, or bind to wrap one that already
 * exists. Both paths check the two children by ID and throw on the first absent one.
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

public final class LayoutEmptyUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvContent;

  private LayoutEmptyUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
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
  public static LayoutEmptyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so the returned binding wraps the
    // layout root rather than the parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyUserBinding bind(@NonNull View rootView) {
    // Breaks to the exception below on the first missing view.
    int id;
    missingId: {
      // These IDs are the same ones another empty layout uses. That is harmless, because the
      // lookup is confined to the subtree under this rootView.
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

      // Both children were found; the root must be a ConstraintLayout for the cast to succeed.
      return new LayoutEmptyUserBinding((ConstraintLayout) rootView, imgEmpty, tvContent);
    }
    // The resource name of the ID stored in id, the first one that failed, becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
