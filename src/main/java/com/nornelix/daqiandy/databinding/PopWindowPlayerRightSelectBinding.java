/*
 * Binds the right-side selection popup, which has the same shape as the film selector but a
 * different layout resource. The ConstraintLayout root doubles as clPopWindowBg, and rvSelectView
 * is the only required child. bind is the common end point, and inflate(inflater) is the
 * three-argument inflate with a null parent and no attaching.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowPlayerRightSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopWindowBg;

  @NonNull
  public final RecyclerView rvSelectView;

  private PopWindowPlayerRightSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopWindowBg, @NonNull RecyclerView rvSelectView) {
    this.rootView = rootView;
    this.clPopWindowBg = clPopWindowBg;
    this.rvSelectView = rvSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerRightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPlayerRightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Passing a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.pop_window_player_right_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerRightSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout clPopWindowBg = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The lookup searches only within this root, so this popup finds its own rvSelectView even
      // though the film selector uses the same id name.
      id = R.id.rvSelectView;
      RecyclerView rvSelectView = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectView == null) {
        break missingId;
      }

      return new PopWindowPlayerRightSelectBinding((ConstraintLayout) rootView, clPopWindowBg,
          rvSelectView);
    }
    // With a single required child, id here is always rvSelectView, so the message is "Missing
    // required view with ID: " followed by its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
