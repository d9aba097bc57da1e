/*
 * Wraps the layout_home_film_type layout so callers get its root ConstraintLayout and one
 * ImageView as typed fields. Both inflate overloads end in bind, which looks the image up by ID
 * and either builds the holder or throws, naming the ID it could not find.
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

public final class LayoutHomeFilmTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sdvImg1;

  /**
   * Private, so bind is the only way to get an instance, and every instance holds views that were
   * already found.
   */
  private LayoutHomeFilmTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sdvImg1) {
    this.rootView = rootView;
    this.sdvImg1 = sdvImg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFilmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view inflated without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFilmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater only borrows the parent for layout params. The
    // add happens below, which means attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_home_film_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFilmTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.sdvImg1;
      ImageView sdvImg1 = ViewBindings.findChildViewById(rootView, id);
      if (sdvImg1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutHomeFilmTypeBinding((ConstraintLayout) rootView, sdvImg1);
    }
    // getResourceName turns the int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
