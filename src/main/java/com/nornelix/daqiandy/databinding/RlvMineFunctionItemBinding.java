/*
 * Holds typed references into the rlv_mine_function_item layout. Whether a caller inflates a new
 * tree or already has one, bind finds the required mivItem child and pairs it with the root
 * RelativeLayout, throwing when that child is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.MineItemView;

public final class RlvMineFunctionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MineItemView mivItem;

  private RlvMineFunctionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MineItemView mivItem) {
    this.rootView = rootView;
    this.mivItem = mivItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvMineFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMineFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching afterwards keeps the returned view as
    // the item root, and passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rlv_mine_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMineFunctionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mivItem;
      // The search covers rootView's descendants; a null result sends control past the return to
      // the throwing code with id still set to R.id.mivItem.
      MineItemView mivItem = ViewBindings.findChildViewById(rootView, id);
      if (mivItem == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RlvMineFunctionItemBinding((RelativeLayout) rootView, mivItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
