/*
 * Wraps the cast-screen layout in a typed holder: inflate builds the view tree from
 * R.layout.layout_cast_screen, attaches it to a parent only when asked, and passes the root to
 * bind. bind finds twelve descendants by id and hands them, with the root cast to
 * ConstraintLayout, to the private constructor, so an instance exists only when every field is
 * non-null. A missing id stops binding with a NullPointerException rather than yielding a partial
 * object.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * A view binding class for the layout layout/layout_cast_screen.xml.
 */
public final class LayoutCastScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  /**
   * Bound to R.id.layout_bottom_full_screen as a ConstraintLayout, while
   * LayoutCastScreenLandBinding binds the same id as a RelativeLayout, so code serving both
   * bindings can only share it as a ViewGroup.
   */
  @NonNull
  public final ConstraintLayout layoutBottomFullScreen;

  @NonNull
  public final RelativeLayout rlCastScreen;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvCastScreenQuit;

  @NonNull
  public final TextView tvChangeDefinition;

  @NonNull
  public final TextView tvChangeDevice;

  @NonNull
  public final TextView tvCurrentTip;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutCastScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView current, @NonNull ImageView fullscreen,
      @NonNull ConstraintLayout layoutBottomFullScreen, @NonNull RelativeLayout rlCastScreen,
      @NonNull TextView total, @NonNull TextView tvCastScreenQuit,
      @NonNull TextView tvChangeDefinition, @NonNull TextView tvChangeDevice,
      @NonNull TextView tvCurrentTip, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.back = back;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottomFullScreen = layoutBottomFullScreen;
    this.rlCastScreen = rlCastScreen;
    this.total = total;
    this.tvCastScreenQuit = tvCastScreenQuit;
    this.tvChangeDefinition = tvChangeDefinition;
    this.tvChangeDevice = tvChangeDevice;
    this.tvCurrentTip = tvCurrentTip;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the parent only supplies LayoutParams and inflate returns the
    // layout root rather than the parent; when attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_cast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id just
    // tried, skipping the return and landing on the throw.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no descendant carries the id; a view of another class
      // under that id instead fails with ClassCastException at this assignment.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom_full_screen;
      ConstraintLayout layoutBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFullScreen == null) {
        break missingId;
      }

      id = R.id.rlCastScreen;
      RelativeLayout rlCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlCastScreen == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvCastScreenQuit;
      TextView tvCastScreenQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvCastScreenQuit == null) {
        break missingId;
      }

      id = R.id.tvChangeDefinition;
      TextView tvChangeDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDefinition == null) {
        break missingId;
      }

      id = R.id.tvChangeDevice;
      TextView tvChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDevice == null) {
        break missingId;
      }

      id = R.id.tvCurrentTip;
      TextView tvCurrentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTip == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutCastScreenBinding((ConstraintLayout) rootView, back, bottomSeekProgress,
          current, fullscreen, layoutBottomFullScreen, rlCastScreen, total, tvCastScreenQuit,
          tvChangeDefinition, tvChangeDevice, tvCurrentTip, tvDeviceName);
    }
    // For example, if only tvChangeDevice is absent, the first nine lookups succeed, id holds
    // R.id.tvChangeDevice, and the message ends with the resource name ":id/tvChangeDevice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
