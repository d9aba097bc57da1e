/*
 * Holds typed references to the views of one layout_node_episode tree: the root ConstraintLayout
 * and four required children. Both inflate overloads end in bind, which looks each child up by id
 * once and throws a NullPointerException naming the first absent id. Callers then read the public
 * fields instead of searching the tree again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutNodeEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctTitle;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RecyclerView rlvEpisodes;

  @NonNull
  public final TextView tvName;

  private LayoutNodeEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctTitle, @NonNull ImageView imgArrow,
      @NonNull RecyclerView rlvEpisodes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.imgArrow = imgArrow;
    this.rlvEpisodes = rlvEpisodes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNodeEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNodeEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so root is the layout's own root and
    // not parent, while parent still supplies layout params. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_node_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNodeEpisodeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Lookups run in this order. When img_arrow and tv_name are both absent, only img_arrow is
    // reported, because its break comes before tv_name is tried.
    missingId: {
      id = R.id.ct_title;
      ConstraintLayout ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.rlv_episodes;
      RecyclerView rlvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rlvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutNodeEpisodeBinding((ConstraintLayout) rootView, ctTitle, imgArrow,
          rlvEpisodes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
