/*
 * Wraps the rlv_bottom_episodes_title_item layout, whose LinearLayout root holds two required
 * TextViews, tv_indicator and tv_name. inflate creates the tree and passes it to bind, which
 * checks both ids in order and stores the views in final public fields; getRoot returns the root.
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

public final class RlvBottomEpisodesTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvName;

  private RlvBottomEpisodesTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIndicator, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvIndicator = tvIndicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvBottomEpisodesTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvBottomEpisodesTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_bottom_episodes_title_item, parent, false);
    // parent is @Nullable but must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvBottomEpisodesTitleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // Checked after tv_indicator, so if both views are missing the exception names tv_indicator.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // both children were found.
      return new RlvBottomEpisodesTitleItemBinding((LinearLayout) rootView, tvIndicator, tvName);
    }
    // id holds the last lookup that was assigned, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
