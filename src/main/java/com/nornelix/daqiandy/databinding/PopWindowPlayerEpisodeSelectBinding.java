/*
 * Binds the episode-selection popup, whose root is a NestedScrollView holding one required
 * RecyclerView. inflate produces the root, and bind exposes it twice, through getRoot and through
 * clPopWindowBg. bind then looks up rvEpisodeView and either builds the holder or throws, naming
 * that id's resource.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowPlayerEpisodeSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView clPopWindowBg;

  @NonNull
  public final RecyclerView rvEpisodeView;

  private PopWindowPlayerEpisodeSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView clPopWindowBg, @NonNull RecyclerView rvEpisodeView) {
    this.rootView = rootView;
    this.clPopWindowBg = clPopWindowBg;
    this.rvEpisodeView = rvEpisodeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPlayerEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off at inflation so the returned view is the scroll view, not the
    // parent. Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_player_episode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerEpisodeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    NestedScrollView clPopWindowBg = (NestedScrollView) rootView;

    int id;
    missingId: {
      // Only one child is required, so a missing rvEpisodeView is the only way to reach the
      // exception below.
      id = R.id.rvEpisodeView;
      RecyclerView rvEpisodeView = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodeView == null) {
        break missingId;
      }

      // Both constructor arguments are the same rootView. The earlier cast to NestedScrollView has
      // already thrown ClassCastException for any other root type, before this lookup ran.
      return new PopWindowPlayerEpisodeSelectBinding((NestedScrollView) rootView, clPopWindowBg,
          rvEpisodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
