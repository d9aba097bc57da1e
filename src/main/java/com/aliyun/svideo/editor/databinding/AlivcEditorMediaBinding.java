/*
 * Binds the alivc_editor_media layout, whose root is itself a MutiMediaView, so no child lookup
 * happens. Both inflate overloads feed bind, which casts the root and stores the same object as
 * both the root and mediaView.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.media.MutiMediaView;

public final class AlivcEditorMediaBinding implements ViewBinding {
  @NonNull
  private final MutiMediaView rootView;

  @NonNull
  public final MutiMediaView mediaView;

  private AlivcEditorMediaBinding(@NonNull MutiMediaView rootView,
      @NonNull MutiMediaView mediaView) {
    this.rootView = rootView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public MutiMediaView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the MutiMediaView rather than the parent.
    View root = inflater.inflate(R.layout.alivc_editor_media, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorMediaBinding bind(@NonNull View rootView) {
    // Unlike lookups by id, this check runs directly, and a null root fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the media view, so a root of any other class throws ClassCastException
    // here.
    MutiMediaView mediaView = (MutiMediaView) rootView;

    // getRoot and mediaView return the same instance.
    return new AlivcEditorMediaBinding((MutiMediaView) rootView, mediaView);
  }
}
