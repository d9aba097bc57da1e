/*
 * Holds typed references into an empty-view layout whose root is a LinearLayout with an ImageView
 * and two TextViews. inflate creates the tree and passes it to bind. bind fetches the three
 * children in declaration order and throws at the first missing one, so all fields are set
 * whenever a binding is returned.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRefresh;

  private LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull TextView tvContent, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvContent = tvContent;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers can use LinearLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below keeps root as the
    // inflated view, and a true attach flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks to the exception below on the first missing view.
    int id;
    missingId: {
      // This layout uses camel-case IDs such as ivEmpty. They are separate resources from
      // snake-case IDs like img_empty, so each layout's XML must match the ID referenced here.
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root element must be a LinearLayout; a ConstraintLayout root, as in the other empty
      // layouts, would fail this cast.
      return new LayoutEmptyViewBinding((LinearLayout) rootView, ivEmpty, tvContent, tvRefresh);
    }
    // For example, if tvRefresh alone is missing, the first two lookups pass and id holds
    // R.id.tvRefresh when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
