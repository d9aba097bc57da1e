/*
 * Binds the import screen's action bar layout, a FrameLayout root with a TextView title and an
 * ImageView back button. inflate creates the layout and hands its root to bind. bind looks up the
 * title first and then the back button, and builds the binding only when both exist; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorIncludeImportActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final ImageView back;

  private AlivcEditorIncludeImportActionBarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionbarTitle, @NonNull ImageView back) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
    this.back = back;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorIncludeImportActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorIncludeImportActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alivc_editor_include_import_action_bar, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorIncludeImportActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      // Reached only when the title was found, so if both views are absent the exception names
      // actionbar_title, not back.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast requires the FrameLayout layout root itself to be passed to bind.
      return new AlivcEditorIncludeImportActionBarBinding((FrameLayout) rootView, actionbarTitle,
          back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
