/*
 * Binds R.layout.activity_episode_download, a LinearLayout root, to typed fields. inflate builds
 * the tree, then bind finds rlvDownload and the title root, wraps the title in a
 * LayoutDownloadTitleBinding and stores both. The first id not found ends bind with an exception.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityEpisodeDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvDownload;

  /**
   * Nested binding of the included title layout; its views are reached through this field.
   */
  @NonNull
  public final LayoutDownloadTitleBinding title;

  private ActivityEpisodeDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvDownload, @NonNull LayoutDownloadTitleBinding title) {
    this.rootView = rootView;
    this.rlvDownload = rlvDownload;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_episode_download, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodeDownloadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check; anything the nested bind throws is not caught here.
      LayoutDownloadTitleBinding binding_title = LayoutDownloadTitleBinding.bind(title);

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityEpisodeDownloadBinding((LinearLayout) rootView, rlvDownload,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
