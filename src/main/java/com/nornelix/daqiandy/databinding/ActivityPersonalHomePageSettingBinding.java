/*
 * Binds the personal home page setting layout to three RelativeLayout rows, three Switch controls
 * and a nested header binding under a LinearLayout root. Both inflate overloads create the tree
 * detached and pass it to bind. bind resolves the seven IDs in order and throws on the first
 * absent one, so each field of a returned instance is non-null.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityPersonalHomePageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Rows and switches are stored as independent fields, and nothing here ties a switch to any row.
   * Any pairing between them has to come from the caller.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlVideoLike;

  @NonNull
  public final RelativeLayout rlVideoLooked;

  /**
   * Typed as the framework android.widget.Switch, so checked state and listeners follow that
   * platform class.
   */
  @NonNull
  public final Switch swVideo;

  @NonNull
  public final Switch swVideoLike;

  @NonNull
  public final Switch swVideoLooked;

  @NonNull
  public final LayoutTitleBinding title;

  private ActivityPersonalHomePageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlVideoLike,
      @NonNull RelativeLayout rlVideoLooked, @NonNull Switch swVideo, @NonNull Switch swVideoLike,
      @NonNull Switch swVideoLooked, @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.rlVideo = rlVideo;
    this.rlVideoLike = rlVideoLike;
    this.rlVideoLooked = rlVideoLooked;
    this.swVideo = swVideo;
    this.swVideoLike = swVideoLike;
    this.swVideoLooked = swVideoLooked;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_personal_home_page_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_video_like;
      RelativeLayout rlVideoLike = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoLike == null) {
        break missingId;
      }

      id = R.id.rl_video_looked;
      RelativeLayout rlVideoLooked = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoLooked == null) {
        break missingId;
      }

      // Reaching the switch lookups means all three rows were found. A missing sw_video is
      // reported as sw_video even if later IDs are also absent.
      id = R.id.sw_video;
      Switch swVideo = ViewBindings.findChildViewById(rootView, id);
      if (swVideo == null) {
        break missingId;
      }

      id = R.id.sw_video_like;
      Switch swVideoLike = ViewBindings.findChildViewById(rootView, id);
      if (swVideoLike == null) {
        break missingId;
      }

      id = R.id.sw_video_looked;
      Switch swVideoLooked = ViewBindings.findChildViewById(rootView, id);
      if (swVideoLooked == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header view becomes a nested binding; the fields of that binding give access to its
      // inner views.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The cast requires a LinearLayout root. Argument order must match the constructor, where
      // the three Switch parameters are interchangeable by type and can be swapped without a
      // compile error.
      return new ActivityPersonalHomePageSettingBinding((LinearLayout) rootView, rlVideo,
          rlVideoLike, rlVideoLooked, swVideo, swVideoLike, swVideoLooked, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
