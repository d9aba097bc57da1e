/*
 * Binds the rlv_flim_lib_item layout: two ImageViews, a TextView and a DINMittelschriftStdTextView
 * under a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks
 * up img, img_select, tv_num and tv_score in that order and returns a binding only when all four
 * are found. Otherwise it throws NullPointerException naming the first missing id.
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
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class RlvFlimLibItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvNum;

  /**
   * bind's lookup takes this declared type, so the view at tv_score must be a
   * DINMittelschriftStdTextView. A view of another class there fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final DINMittelschriftStdTextView tvScore;

  private RlvFlimLibItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgSelect, @NonNull TextView tvNum,
      @NonNull DINMittelschriftStdTextView tvScore) {
    this.rootView = rootView;
    this.img = img;
    this.imgSelect = imgSelect;
    this.tvNum = tvNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFlimLibItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFlimLibItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params from it.
    // addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rlv_flim_lib_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFlimLibItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if img_select and tv_score are both missing, the search stops at img_select and
    // only that id appears in the message.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DINMittelschriftStdTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RlvFlimLibItemBinding((ConstraintLayout) rootView, img, imgSelect, tvNum, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
