/*
 * Wraps the pop_window_player_toast layout. The static inflate and bind methods either build the
 * view tree or take an existing one, look up its one required child by id, and return a holder
 * whose final fields point at those views. The root LinearLayout is held twice: privately as
 * rootView for getRoot, and publicly as tvToastBg.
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

public final class PopWindowPlayerToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tvToastBg;

  @NonNull
  public final TextView tvToastContent;

  private PopWindowPlayerToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tvToastBg, @NonNull TextView tvToastContent) {
    this.rootView = rootView;
    this.tvToastBg = tvToastBg;
    this.tvToastContent = tvToastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPlayerToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and the returned view
    // is the layout root. A true attachToParent with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.pop_window_player_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerToastBinding bind(@NonNull View rootView) {
    // The root itself serves as tvToastBg, so no lookup is needed. A root that is not a
    // LinearLayout fails here with a ClassCastException.
    LinearLayout tvToastBg = (LinearLayout) rootView;

    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvToastContent;
      TextView tvToastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvToastContent == null) {
        break missingId;
      }

      return new PopWindowPlayerToastBinding((LinearLayout) rootView, tvToastBg, tvToastContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
