/*
 * Gives typed access to a video player layout: a ConstraintLayout root with eighteen child views
 * for the top and bottom bars, progress bars, poster, surface container and info texts. inflate
 * creates the tree and passes it to bind. bind resolves every child by ID in a fixed order and
 * builds the binding only if all eighteen are found; otherwise it throws with the first missing
 * ID's name. Adding or removing a view means changing its field, the constructor and the matching
 * lookup together, keeping them in the same order.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutHighlightPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field is final and non-null once a binding exists, so callers can read it without
   * null checks, though the views themselves stay mutable.
   */
  @NonNull
  public final ImageView back;

  /**
   * bottomProgress and loading are separate ProgressBar views with different IDs; both must be
   * present.
   */
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Two RelativeLayouts with distinct IDs; bind requires both to be in the tree at the same time.
   */
  @NonNull
  public final RelativeLayout layoutBottomFullScreen;

  @NonNull
  public final RelativeLayout layoutBottomNormalScreen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llCenterInfoLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView start;

  /**
   * A FrameLayout, so any view added to it is laid out by FrameLayout rules.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFastForward;

  @NonNull
  public final TextView tvInfoSubTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvReplayBtn;

  /**
   * Declared as plain View, so any view class carrying this ID passes the lookup; callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View vPlayerControllersBg;

  /**
   * Private, and called only from bind after all eighteen lookups succeed. The parameter order
   * mirrors the field order and the lookup order.
   */
  private LayoutHighlightPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ProgressBar bottomProgress, @NonNull ImageView fullscreen,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutBottomFullScreen,
      @NonNull RelativeLayout layoutBottomNormalScreen, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llCenterInfoLayout, @NonNull ProgressBar loading,
      @NonNull ImageView poster, @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView title, @NonNull TextView tvFastForward, @NonNull TextView tvInfoSubTitle,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvReplayBtn,
      @NonNull View vPlayerControllersBg) {
    this.rootView = rootView;
    this.back = back;
    this.bottomProgress = bottomProgress;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutBottomFullScreen = layoutBottomFullScreen;
    this.layoutBottomNormalScreen = layoutBottomNormalScreen;
    this.layoutTop = layoutTop;
    this.llCenterInfoLayout = llCenterInfoLayout;
    this.loading = loading;
    this.poster = poster;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.tvFastForward = tvFastForward;
    this.tvInfoSubTitle = tvInfoSubTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvReplayBtn = tvReplayBtn;
    this.vPlayerControllersBg = vPlayerControllersBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so that root stays the
    // inflated view, and a true attach flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_highlight_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightPlayerBinding bind(@NonNull View rootView) {
    // Breaks to the exception below on the first missing view.
    int id;
    // Eighteen lookups run in field order, each searching the tree under rootView from its direct
    // children down. Views nested inside layoutTop or layoutBottom are still found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_full_screen;
      RelativeLayout layoutBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFullScreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom_normal_screen;
      RelativeLayout layoutBottomNormalScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNormalScreen == null) {
        break missingId;
      }

      // layoutTop is itself a ConstraintLayout nested under the root. The XML element type for
      // each ID must match the variable type here, or the assignment throws ClassCastException.
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llCenterInfoLayout;
      LinearLayout llCenterInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterInfoLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The ID title is a generic resource name, so another view elsewhere in this layout must not
      // reuse it, or the first one found under rootView would be bound.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFastForward;
      TextView tvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (tvFastForward == null) {
        break missingId;
      }

      id = R.id.tvInfoSubTitle;
      TextView tvInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvReplayBtn;
      TextView tvReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBtn == null) {
        break missingId;
      }

      id = R.id.vPlayerControllersBg;
      View vPlayerControllersBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerControllersBg == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass; the root element must be a ConstraintLayout
      // for the cast.
      return new LayoutHighlightPlayerBinding((ConstraintLayout) rootView, back, bottomProgress,
          fullscreen, layoutBottom, layoutBottomFullScreen, layoutBottomNormalScreen, layoutTop,
          llCenterInfoLayout, loading, poster, start, surfaceContainer, title, tvFastForward,
          tvInfoSubTitle, tvInfoTitle, tvReplayBtn, vPlayerControllersBg);
    }
    // For example, if only tvReplayBtn is missing, the first fifteen lookups pass and id holds
    // R.id.tvReplayBtn when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
