/*
 * Inflates the total-count item layout and wraps its LinearLayout root and its one required
 * TextView in an immutable holder. Both inflate overloads end in bind. bind looks up the child by
 * id and either builds the holder or throws, naming the missing id's resource. A caller that
 * already has an inflated view can call bind directly.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutTotalNumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalNum;

  private LayoutTotalNumItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTotalNumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTotalNumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching turned off, so the call returns
    // the item root and not the parent. Attaching, when asked for, happens once in the addView
    // below.
    View root = inflater.inflate(R.layout.layout_total_num_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise addView is called on
      // null and throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTotalNumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The cast runs only after the child lookup succeeds, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new LayoutTotalNumItemBinding((LinearLayout) rootView, tvTotalNum);
    }
    // This line is reached only through the break, so id holds the resource whose lookup returned
    // null. getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
