/*
 * Wraps the landscape cast-screen layout: inflate builds R.layout.layout_cast_screen_land,
 * optionally attaches it, and defers to bind. bind finds twelve descendants by id in a fixed order
 * and passes them, with the root cast to ConstraintLayout, to the private constructor. Only a
 * fully resolved set of views produces an instance, and the first absent id ends binding with a
 * NullPointerException naming it. Several field names and ids, such as back, rlCastScreen and
 * tvCastScreenQuit, also appear in LayoutCastScreenBinding.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * A view binding class for the layout layout/layout_cast_screen_land.xml.
 */
public final class LayoutCastScreenLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Bound from R.id.clControllerBtns as a LinearLayout; a view of another class under that id
   * throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout clControllerBtns;

  @NonNull
  public final ImageView ivBarStart;

  @NonNull
  public final ImageView ivPlayNext;

  /**
   * Bound to R.id.layout_bottom_full_screen as a RelativeLayout, whereas LayoutCastScreenBinding
   * types the same id as a ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout layoutBottomFullScreen;

  @NonNull
  public final RelativeLayout rlCastScreen;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCastScreenQuit;

  @NonNull
  public final TextView tvChangeCollection;

  @NonNull
  public final TextView tvChangeDefinition;

  @NonNull
  public final TextView tvChangeDevice;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private LayoutCastScreenLandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout clControllerBtns, @NonNull ImageView ivBarStart,
      @NonNull ImageView ivPlayNext, @NonNull RelativeLayout layoutBottomFullScreen,
      @NonNull RelativeLayout rlCastScreen, @NonNull TextView title,
      @NonNull TextView tvCastScreenQuit, @NonNull TextView tvChangeCollection,
      @NonNull TextView tvChangeDefinition, @NonNull TextView tvChangeDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.back = back;
    this.clControllerBtns = clControllerBtns;
    this.ivBarStart = ivBarStart;
    this.ivPlayNext = ivPlayNext;
    this.layoutBottomFullScreen = layoutBottomFullScreen;
    this.rlCastScreen = rlCastScreen;
    this.title = title;
    this.tvCastScreenQuit = tvCastScreenQuit;
    this.tvChangeCollection = tvChangeCollection;
    this.tvChangeDefinition = tvChangeDefinition;
    this.tvChangeDevice = tvChangeDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastScreenLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes cannot become LayoutParams and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastScreenLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout's own root and the parent only
    // shapes its LayoutParams; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cast_screen_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastScreenLandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw,
    // with id left at the lookup that failed.
    missingId: {
      id = R.id.back;
      // Lookup order decides which id is reported when several are missing: only the first absent
      // one in this sequence is named.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clControllerBtns;
      LinearLayout clControllerBtns = ViewBindings.findChildViewById(rootView, id);
      if (clControllerBtns == null) {
        break missingId;
      }

      id = R.id.ivBarStart;
      ImageView ivBarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBarStart == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.layout_bottom_full_screen;
      RelativeLayout layoutBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFullScreen == null) {
        break missingId;
      }

      id = R.id.rlCastScreen;
      RelativeLayout rlCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlCastScreen == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCastScreenQuit;
      TextView tvCastScreenQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvCastScreenQuit == null) {
        break missingId;
      }

      id = R.id.tvChangeCollection;
      TextView tvChangeCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCollection == null) {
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

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutCastScreenLandBinding((ConstraintLayout) rootView, back, clControllerBtns,
          ivBarStart, ivPlayNext, layoutBottomFullScreen, rlCastScreen, title, tvCastScreenQuit,
          tvChangeCollection, tvChangeDefinition, tvChangeDevice, tvDeviceName);
    }
    // For example, if title is missing, the six earlier lookups succeed, id holds R.id.title, and
    // the message ends with ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
