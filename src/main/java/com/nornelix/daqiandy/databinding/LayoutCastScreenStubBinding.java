/*
 * Binds a layout whose root is itself a CastScreenView: bind rejects a null view, casts it, and
 * stores that one object both as the root and as csvCastScreenView. No child lookups happen, so
 * binding fails only on null or on a root of another class.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.CastScreenView;

/**
 * A view binding class for the layout layout/layout_cast_screen_stub.xml.
 */
public final class LayoutCastScreenStubBinding implements ViewBinding {
  @NonNull
  private final CastScreenView rootView;

  /**
   * Same instance that getRoot returns, not a child view.
   */
  @NonNull
  public final CastScreenView csvCastScreenView;

  private LayoutCastScreenStubBinding(@NonNull CastScreenView rootView,
      @NonNull CastScreenView csvCastScreenView) {
    this.rootView = rootView;
    this.csvCastScreenView = csvCastScreenView;
  }

  @Override
  @NonNull
  public CastScreenView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastScreenStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastScreenStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cast_screen_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastScreenStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a CastScreenView; the second cast
    // below repeats it on the same object.
    CastScreenView csvCastScreenView = (CastScreenView) rootView;

    return new LayoutCastScreenStubBinding((CastScreenView) rootView, csvCastScreenView);
  }
}
