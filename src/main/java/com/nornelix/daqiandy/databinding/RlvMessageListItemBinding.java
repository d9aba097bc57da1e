/*
 * Holds typed references into the rlv_message_list_item layout. Both inflate paths build the tree
 * and pass its root to bind, which finds the required miv_type child and wraps it together with
 * the root LinearLayout, so a tree missing that child fails the same way whichever entry point is
 * used.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.MessageItemView;

public final class RlvMessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageItemView mivType;

  private RlvMessageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MessageItemView mivType) {
    this.rootView = rootView;
    this.mivType = mivType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params
    // while the call still returns the item root rather than the parent; addView then attaches it
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rlv_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMessageListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.miv_type;
      MessageItemView mivType = ViewBindings.findChildViewById(rootView, id);
      if (mivType == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RlvMessageListItemBinding((LinearLayout) rootView, mivType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
