/*
 * Binds the classifications image layout: inflate builds R.layout.layout_classifications_img and
 * bind wraps its root. The root ConstraintLayout is exposed both by getRoot and as ctl, and the
 * single lookup is the ImageView with id sdvImg; if it is absent, bind throws a
 * NullPointerException naming that id.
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

/**
 * A view binding class for the layout layout/layout_classifications_img.xml.
 */
public final class LayoutClassificationsImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself rather than a child, taken from the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout ctl;

  @NonNull
  public final ImageView sdvImg;

  private LayoutClassificationsImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctl, @NonNull ImageView sdvImg) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.sdvImg = sdvImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassificationsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassificationsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_classifications_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassificationsImgBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong class fails with ClassCastException even when
    // sdvImg exists.
    ConstraintLayout ctl = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.sdvImg;
      ImageView sdvImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvImg == null) {
        break missingId;
      }

      return new LayoutClassificationsImgBinding((ConstraintLayout) rootView, ctl, sdvImg);
    }
    // Only one lookup can break out, so id here is always R.id.sdvImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
