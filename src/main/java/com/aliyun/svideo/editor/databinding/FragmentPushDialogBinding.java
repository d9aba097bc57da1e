/*
 * Binds the views of fragment_push_dialog: a root LinearLayout holding a progress TextView and a
 * ProgressBar. Both inflate paths end in bind, which looks up each required child by id and throws
 * when one is absent, so every binding object holds all three views.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

/**
 * Holds the views of fragment_push_dialog.
 */
public final class FragmentPushDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar uploadProgress;

  private FragmentPushDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressText,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, not parent, which is
    // the view bind expects; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_push_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out of this labelled block, leaving id set to that view's id,
    // so the error below names exactly which view was not found.
    missingId: {
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new FragmentPushDialogBinding((LinearLayout) rootView, progressText,
          uploadProgress);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
