/*
 * Gives direct access to the image view and the two text views of the layout_mine_item layout
 * under a ConstraintLayout root. bind finds the three children by id and throws
 * NullPointerException naming the first one that is absent. inflate is a shortcut that creates the
 * layout and then calls bind.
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

public final class LayoutMineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final TextView itemTxt;

  /**
   * Private, so only bind can create an instance, and only after all three lookups have succeeded.
   */
  private LayoutMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImg,
      @NonNull TextView itemNum, @NonNull TextView itemTxt) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemNum = itemNum;
    this.itemTxt = itemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the root itself, and the root's XML layout
   * attributes are not applied.
   */
  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root rather than the parent.
    View root = inflater.inflate(R.layout.layout_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The lookup order item_img, item_num, item_txt decides which id is reported. If item_num and
    // item_txt are both missing, item_num is the one named.
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_num;
      TextView itemNum = ViewBindings.findChildViewById(rootView, id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_txt;
      TextView itemTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemTxt == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutMineItemBinding((ConstraintLayout) rootView, itemImg, itemNum, itemTxt);
    }
    // Turns the int id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
